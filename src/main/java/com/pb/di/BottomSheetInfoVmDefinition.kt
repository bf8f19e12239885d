/*
 * Creates a BottomSheetInfoVm whose one constructor argument Koin resolves from the scope by its
 * type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import calvafen.offers.BottomSheetInfoVm
import org.koin.core.scope.Scope
import app.util2.ArgArray

object BottomSheetInfoVmDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        BottomSheetInfoVm(scope.get())
}
