/*
 * Creates a BureauIntroVm, resolving its single dependency from the Koin scope by type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import calvafen.offers.BureauIntroVm
import org.koin.core.scope.Scope
import app.util2.ArgArray

object BureauIntroVmDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        BureauIntroVm(scope.get())
}
