package com.pb.di

import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import com.melveTix.modules.bureau.mvvm.vm.BureauLongAuthVm
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Mirrors BureauShortAuthVm: g_2.d(it), then BureauRepository, resolved from the given scope on
 * each call.
 */
internal object AppDIViewModelModule31: Function2<Scope, a_2, BureauLongAuthVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauLongAuthVm =
        BureauLongAuthVm(
            g_2.d(it), it.get<BureauRepository>()
        )
}
