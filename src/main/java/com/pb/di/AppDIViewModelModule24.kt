package com.pb.di

import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauLandingVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * This BureauLandingVM is a different class from calvafen.offers.BureauLandingVm, and it also
 * needs BureauRepository.
 */
internal object AppDIViewModelModule24: Function2<Scope, a_2, BureauLandingVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauLandingVM =
        BureauLandingVM(
            g_2.d(it), it.get<BureauRepository>()
        )
}
