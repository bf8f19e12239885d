package com.pb.di

import com.bumptech.glide.g_2
import app.bureau.viewmodel.TitledBureauVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Constructed from g_2.d(it) alone; nothing else is resolved from the scope.
 */
internal object AppDIViewModelModule26: Function2<Scope, a_2, TitledBureauVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): TitledBureauVM =
        TitledBureauVM(
            g_2.d(it)
        )
}
