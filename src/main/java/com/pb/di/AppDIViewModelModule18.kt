package com.pb.di

import com.bumptech.glide.g_2
import app.bureau.viewmodel.SimpleBureauVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * The only argument is g_2.d of the scope, so no Koin lookups happen here.
 */
internal object AppDIViewModelModule18: Function2<Scope, a_2, SimpleBureauVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): SimpleBureauVM =
        SimpleBureauVM(
            g_2.d(it)
        )
}
