package com.pb.di

import com.bumptech.glide.g_2
import com.melveTix.modules.login.mvvm.vm.CalvaFenVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * CalvaFenVM receives only g_2.d(it); nothing else is resolved from the scope.
 */
internal object AppDIViewModelModule21: Function2<Scope, a_2, CalvaFenVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): CalvaFenVM =
        CalvaFenVM(
            g_2.d(it)
        )
}
