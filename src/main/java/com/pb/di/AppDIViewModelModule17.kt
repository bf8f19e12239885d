package com.pb.di

import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauEventVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * BureauRepository is looked up in the scope passed to each call, not in a captured one.
 */
internal object AppDIViewModelModule17: Function2<Scope, a_2, BureauEventVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauEventVM =
        BureauEventVM(
            g_2.d(it), it.get<BureauRepository>()
        )
}
