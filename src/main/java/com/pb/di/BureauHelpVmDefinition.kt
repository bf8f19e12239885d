/*
 * Each invoke returns a new BureauHelpVm built from the Android application in the given Koin
 * scope.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import calvafen.offers.BureauHelpVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

internal object BureauHelpVmDefinition : Function2<Scope, ArgArray, BureauHelpVm> {
    /**
     * Arguments passed at injection time are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauHelpVm {
        return BureauHelpVm(
            scope.androidApplication(),
        )
    }
}
