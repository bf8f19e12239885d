package com.pb.di

import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauToggleVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Same wiring as the Alt variant. A missing BureauRepository definition makes get throw.
 */
internal object AppDIViewModelModule16: Function2<Scope, a_2, BureauToggleVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauToggleVM =
        BureauToggleVM(
            g_2.d(it), it.get<BureauRepository>()
        )
}
