package com.pb.di

import com.bumptech.glide.g_2
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.viewmodel2.LaunchViewModel

/**
 * LaunchViewModel takes only g_2.d(it); nothing else comes from the scope.
 */
internal object AppDIViewModelModule35: Function2<Scope, a_2, LaunchViewModel> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): LaunchViewModel =
        LaunchViewModel(
            g_2.d(it)
        )
}
