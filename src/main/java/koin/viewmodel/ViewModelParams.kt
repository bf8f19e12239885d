package koin.viewmodel

import androidx.lifecycle.l0
import androidx.lifecycle.q_2
import app.session.Qualifier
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
    val parametersProvider: (() -> g10.a_2)?
)
