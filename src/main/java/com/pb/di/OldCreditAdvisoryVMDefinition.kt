/*
 * Creates an OldCreditAdvisoryVM from the Android Application registered with Koin, plus a second
 * constructor argument that the same scope resolves by declared type.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.melveTix.modules.advisory.mvvm.vm.OldCreditAdvisoryVM
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

object OldCreditAdvisoryVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        OldCreditAdvisoryVM(scope.androidApplication(), scope.get())
}
