package com.pb.core.mvvm.repos

/**
 * Enum representing different data fetch modes
 */
enum class FetchMode {
    /**
     * Fetch data from cache, calling the API only when nothing is cached
     */
    CACHE,

    /**
     * Fetch data only from network/API
     */
    API,

    /**
     * Fetch from cache first, then update with network data
     */
    CACHE_AND_API,

    /**
     * Fetch from cache if not expired, otherwise from API
     */
    TIME_EXPIRY
}
