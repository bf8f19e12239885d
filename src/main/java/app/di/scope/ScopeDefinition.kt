/*
 * Holds Koin bean definitions under an optional qualifier. Equality and hashing use only the
 * qualifier, so two instances with different definition sets but equal qualifiers are equal, and a
 * null qualifier hashes to 0.
 */
package app.di.scope

import org.koin.core.qualifier.Qualifier
import org.koin.core.definition.BeanDefinition

class ScopeDefinition {
    var definitions = HashSet<BeanDefinition<*>>()

    var qualifier: Qualifier? = null


    override fun toString(): String {
        return "ScopeDefinition(qualifier=$qualifier)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeDefinition) return false
        if (qualifier != other.qualifier) return false
        return true
    }

    override fun hashCode(): Int {
        return qualifier?.hashCode() ?: 0
    }


}
