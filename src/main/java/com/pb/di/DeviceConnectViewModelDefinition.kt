package com.pb.di

import org.koin.android.ext.koin.androidApplication
import deviceconnect.DeviceConnectViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * The object holds no state; every DeviceConnectViewModel it makes receives scope.androidApplication() only.
 */
internal object DeviceConnectViewModelDefinition : Function2<Scope, ArgArray, DeviceConnectViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): DeviceConnectViewModel {
        return DeviceConnectViewModel(
            scope.androidApplication(),
        )
    }
}
