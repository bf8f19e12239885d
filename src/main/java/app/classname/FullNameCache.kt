/*
 * Memoizes each class's JVM binary name in a process-wide concurrent map so repeated lookups reuse
 * the stored string.
 */
package app.classname

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val nameCache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getFullName(): String {
    return nameCache[this] ?: run {
        val clazz = this.java
        clazz.name.also {
            nameCache[this] = it
        }
    }
}
