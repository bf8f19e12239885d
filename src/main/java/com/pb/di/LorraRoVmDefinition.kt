package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.LorraRoVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Arguments are evaluated left to right, so scope.androidApplication() runs before bureauRepository is resolved
 * from scope.
 */
internal object LorraRoVmDefinition : Function2<Scope, ArgArray, LorraRoVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): LorraRoVm {
        return LorraRoVm(
            scope.androidApplication(),
            bureauRepository = scope.get()
        )
    }
}
