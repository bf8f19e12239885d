/*
 * Creates a PermissionVM whose only input is the Android Application that the Koin scope holds;
 * nothing else is resolved.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import app.flow.PermissionVM
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

object PermissionVMDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        PermissionVM(scope.androidApplication())
}
