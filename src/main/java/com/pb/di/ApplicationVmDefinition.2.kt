package com.pb.di

import app.flow.ApplicationVM
import com.bumptech.glide.g_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * ApplicationVM is built from g_2.d(scope) alone; each call gives a new instance.
 */
internal object ApplicationVmDefinition : Function2<Scope, ArgArray, ApplicationVM> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): ApplicationVM {
        return ApplicationVM(
            g_2.d(scope),
        )
    }
}
