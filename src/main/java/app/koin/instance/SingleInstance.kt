/*
 * Creates the instance lazily on the first resolve and returns the cached value afterwards. If
 * create yields null, value stays unset and resolve raises an error.
 */
package app.koin.instance

import org.koin.core.definition.BeanDefinition
import resolution.ResolutionContext

class SingleInstance<T>(beanDefinition: BeanDefinition<T>) : BeanInstance<T>(beanDefinition) {

    @JvmField
    var value: T? = null

    override fun <T> resolve(parametersHolder: ResolutionContext): T {
        if (value == null) {
            value = create(parametersHolder)
        }
        return value as? T ?: error("Single instance created couldn't return value")
    }
}
