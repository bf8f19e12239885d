package koin.viewmodel

import androidx.lifecycle.ViewModelStore as l0
import androidx.lifecycle.ViewModelStoreOwner as q_2
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Inputs for resolving one view model. The two providers are lambdas, so they run only when
 * resolution asks for them, and either may be null.
 */
class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val owner: q_2,
    val qualifier: Qualifier?,
    val storeProvider: (() -> l0)?,
    val parametersProvider: (() -> org.koin.core.parameter.ParametersHolder)?
)
