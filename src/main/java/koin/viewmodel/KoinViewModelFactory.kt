package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope

/**
 * ViewModel factory that resolves view models from a Koin scope
 */
class KoinViewModelFactory(
    val scope: Scope,
    val params: ViewModelParams<*>,
) : ViewModelProvider.Factory {
    /**
     * The instance comes from params.clazz, and modelClass is not consulted, so the two must name
     * the same type for the cast to T to hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get(params.clazz, params.qualifier, params.parametersProvider)
    }
}
