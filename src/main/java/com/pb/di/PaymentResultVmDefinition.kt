package com.pb.di

import app.flow.PaymentResultVM
import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each call constructs a new PaymentResultVM from scope.androidApplication(), using the given scope.
 */
internal object PaymentResultVmDefinition : Function2<Scope, ArgArray, PaymentResultVM> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): PaymentResultVM {
        return PaymentResultVM(
            scope.androidApplication(),
        )
    }
}
