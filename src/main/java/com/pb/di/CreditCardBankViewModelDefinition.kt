/*
 * Creates a CreditCardBankViewModel; the three scope.get() calls each resolve the type that the
 * matching constructor parameter declares.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import app.quote.CreditCardBankViewModel

object CreditCardBankViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        CreditCardBankViewModel(scope.get(), scope.get(), scope.get())
}
