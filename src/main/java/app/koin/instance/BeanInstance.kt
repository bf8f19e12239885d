package app.koin.instance

import org.koin.core.definition.BeanDefinition
import resolution.ResolutionContext

/**
 * Holds how one bean definition is turned into instances: [create] runs the definition in the
 * context's scope with its parameters; subclasses decide when it runs ([resolve]).
 */
abstract class BeanInstance<T>(val beanDefinition: BeanDefinition<T>) {

    abstract fun <T> resolve(parametersHolder: ResolutionContext): T

    open fun create(context: ResolutionContext): T =
        beanDefinition.definition.invoke(context.scope, context.parameters)
}
