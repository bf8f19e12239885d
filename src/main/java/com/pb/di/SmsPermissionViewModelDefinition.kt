package com.pb.di

import com.bumptech.glide.g_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodel.SmsPermissionViewModel

internal object SmsPermissionViewModelDefinition : Function2<Scope, ArgArray, SmsPermissionViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): SmsPermissionViewModel {
        // get() infers uploadRepository's type from the constructor parameter and throws if the
        // scope has no definition for it.
        return SmsPermissionViewModel(
            g_2.d(scope),
            uploadRepository = scope.get()
        )
    }
}
