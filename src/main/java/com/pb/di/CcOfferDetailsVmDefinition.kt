/*
 * Creates a CcOfferDetailsVm from the Android Application registered with Koin and a second
 * dependency resolved from the same scope by type.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import calvafen.offers.CcOfferDetailsVm
import org.koin.core.scope.Scope
import app.util2.ArgArray

object CcOfferDetailsVmDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        CcOfferDetailsVm(scope.androidApplication(), scope.get())
}
