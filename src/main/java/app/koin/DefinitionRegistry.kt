/*
 * Holds bean definitions and pending NullScope options, with eager and override flags.
 */
package app.koin

import app.scope.NullScope
import org.koin.core.definition.BeanDefinition

class DefinitionRegistry(val isEager: Boolean, val isOverride: Boolean) {

    val definitions = arrayListOf<BeanDefinition<*>>()

    val pendingOptions = arrayListOf<NullScope>()
}
