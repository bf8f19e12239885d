/*
 * Creates a HomeModuleVM from the Android Application held by Koin and one more dependency
 * resolved from the scope by type.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import com.melveTix.modules.app.mvvm.vm.HomeModuleVM
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

object HomeModuleVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        HomeModuleVM(scope.androidApplication(), scope.get())
}
