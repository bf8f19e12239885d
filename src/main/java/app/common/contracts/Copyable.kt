/*
 * A contract for types that can return a copy of themselves, typed only as Copyable.
 */
package app.common.contracts

interface Copyable {

    fun copy(): Copyable
}
