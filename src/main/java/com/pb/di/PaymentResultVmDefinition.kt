package com.pb.di

import app.flow.PaymentResultVM
import com.bumptech.glide.g_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Each call constructs a new PaymentResultVM from g_2.d(scope), using the given scope.
 */
internal object PaymentResultVmDefinition : Function2<Scope, ArgArray, PaymentResultVM> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): PaymentResultVM {
        return PaymentResultVM(
            g_2.d(scope),
        )
    }
}
