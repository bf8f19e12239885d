package com.pb.di

import com.bumptech.glide.g_2
import app.flow.AppViewModel
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Needs nothing beyond g_2.d(it), so no repository definitions are required.
 */
internal object AppDIViewModelModule19: Function2<Scope, a_2, AppViewModel> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): AppViewModel =
        AppViewModel(
            g_2.d(it)
        )
}
