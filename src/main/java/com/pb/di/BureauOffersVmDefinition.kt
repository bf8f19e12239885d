/*
 * Creates a BureauOffersVm from the scope's Android Application plus one further dependency that
 * Koin resolves by its declared type.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import calvafen.offers.BureauOffersVm
import org.koin.core.scope.Scope
import app.util2.ArgArray

object BureauOffersVmDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        BureauOffersVm(scope.androidApplication(), scope.get())
}
