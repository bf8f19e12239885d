/*
 * Creates a CreditScoreDetailVm whose single constructor dependency Koin looks up in the scope by
 * type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import calvafen.offers.CreditScoreDetailVm
import org.koin.core.scope.Scope
import app.util2.ArgArray

object CreditScoreDetailVmDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        CreditScoreDetailVm(scope.get())
}
