/*
 * Koin qualifier whose value is the wrapped string, which toString also returns.
 */
package app.session

import org.koin.core.qualifier.Qualifier

data class SessionToken(override val value: String) : Qualifier {
    override fun toString(): String = value.toString()
}
