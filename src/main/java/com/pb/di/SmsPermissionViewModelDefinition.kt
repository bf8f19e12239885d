package com.pb.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodel.SmsPermissionViewModel

internal object SmsPermissionViewModelDefinition : Function2<Scope, ArgArray, SmsPermissionViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): SmsPermissionViewModel {
        // get() infers oviApiRepository's type from the constructor parameter and throws if the
        // scope has no definition for it.
        return SmsPermissionViewModel(
            scope.androidApplication(),
            oviApiRepository = scope.get()
        )
    }
}
