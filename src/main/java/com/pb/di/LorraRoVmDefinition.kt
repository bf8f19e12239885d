package com.pb.di

import com.bumptech.glide.g_2
import calvafen.offers.LorraRoVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * Arguments are evaluated left to right, so g_2.d(scope) runs before bureauRepository is resolved
 * from scope.
 */
internal object LorraRoVmDefinition : Function2<Scope, ArgArray, LorraRoVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): LorraRoVm {
        return LorraRoVm(
            g_2.d(scope),
            bureauRepository = scope.get()
        )
    }
}
