/*
 * Koin definition that returns a new ContactDetailsVM built from the scope's Android Application.
 */
package com.pb.di

import org.koin.android.ext.koin.androidApplication
import app.flow.ContactDetailsVM
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * ContactDetailsVM needs only it.androidApplication(); no repository lookup happens here.
 */
internal object ContactDetailsVMDefinition: Function2<Scope, ParametersHolder, ContactDetailsVM> {
    /**
     * The call throws if Koin was started without an Android context, because androidApplication()
     * then has nothing to return.
     */
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): ContactDetailsVM =
        ContactDetailsVM(
            it.androidApplication()
        )
}
