package com.pb.di

import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import com.melveTix.modules.bureau.mvvm.vm.BureauShortAuthVm
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * The short and long auth models share wiring: g_2.d(it) first, then BureauRepository from the
 * scope.
 */
internal object AppDIViewModelModule30: Function2<Scope, a_2, BureauShortAuthVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauShortAuthVm =
        BureauShortAuthVm(
            g_2.d(it), it.get<BureauRepository>()
        )
}
