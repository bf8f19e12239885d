package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauToggleVMAlt
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * BureauToggleVMAlt takes the g_2.d result plus a BureauRepository resolved from this scope.
 */
internal object BureauToggleVMAltDefinition: Function2<Scope, a_2, BureauToggleVMAlt> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauToggleVMAlt =
        BureauToggleVMAlt(
            it.androidApplication(), it.get<BureauRepository>()
        )
}
