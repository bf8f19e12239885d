/*
 * Subtype of Flow that declares no members of its own.
 */
package flow.channel

public interface SharedFlow<T> : Flow<T>
