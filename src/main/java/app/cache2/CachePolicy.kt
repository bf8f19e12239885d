package app.cache2

import com.pb.core.mvvm.repos.FetchMode

/**
 * Cache policy config.
 *
 * @property expires time after which cached data would become invalid
 * @property type `FetchMode` associated with this policy
 */

data class CachePolicy(val type: FetchMode = FetchMode.API, val expires: Long = 0L)
