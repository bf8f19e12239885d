/*
 * Bundles what KoinViewModelFactory needs to resolve a view model, which passes the class,
 * qualifier and parameter provider to scope.get.
 */
package koin.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val storeProvider: (() -> ViewModelStore)?,
    val parametersProvider: (() -> org.koin.core.parameter.ParametersHolder)?
)
