/*
 * Resolves a factory-scoped bean by calling create on every resolve, so each request gets a fresh
 * instance.
 */
package app.koin.instance

import org.koin.core.definition.BeanDefinition
import resolution.ResolutionContext

class FactoryInstance<T>(beanDefinition: BeanDefinition<T>) : BeanInstance<T>(beanDefinition) {
    override fun <T> resolve(parametersHolder: ResolutionContext): T {
        return create(parametersHolder) as T
    }
}
