package app.cache2

/**
 * Cache entry model-class
 *
 * @property value the data that needs to be cached
 * @property createdAt time at which the entry was created
 */
data class CacheEntry<T>(val value: T, val createdAt: Long = System.currentTimeMillis())
