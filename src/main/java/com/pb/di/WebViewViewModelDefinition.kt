/*
 * Creates a WebViewViewModel whose single constructor argument is resolved from the Koin scope by
 * type.
 */
package com.pb.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import app.webview2.WebViewViewModel

object WebViewViewModelDefinition : Function2<Scope, ArgArray, Any> {
    override fun invoke(scope: Scope, params: ArgArray) =
        WebViewViewModel(scope.get())
}
