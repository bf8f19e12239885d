package com.pb.di

import com.bumptech.glide.g_2
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import standalone.StandaloneViewModel

/**
 * Built from g_2.d(it) alone, with no Koin definitions needed for it.
 */
internal object AppDIViewModelModule20: Function2<Scope, a_2, StandaloneViewModel> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): StandaloneViewModel =
        StandaloneViewModel(
            g_2.d(it)
        )
}
