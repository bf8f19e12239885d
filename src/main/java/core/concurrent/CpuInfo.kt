/*
 * Caches the JVM's available processor count, read once on first access.
 */
package core.concurrent

object CpuInfo {
    @JvmField
    val count = Runtime.getRuntime().availableProcessors()
}
