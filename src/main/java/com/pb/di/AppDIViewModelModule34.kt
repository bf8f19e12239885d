package com.pb.di

import com.bumptech.glide.g_2
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.viewmodel2.ApplicationViewModel

/**
 * ApplicationViewModel is built from g_2.d(it) alone, with no scope lookups.
 */
internal object AppDIViewModelModule34: Function2<Scope, a_2, ApplicationViewModel> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): ApplicationViewModel =
        ApplicationViewModel(
            g_2.d(it)
        )
}
