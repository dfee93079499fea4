package com.torletor.platform.analytics.cache

/**
 * selectedZone is read-only here, while callers may reassign marketType.
 */
interface CachedAnalyticsDataRepository {
    /**
     * Cached data repository field for selected zone
     */
    val selectedZone: String

    /**
     * Cached data repository field for market type
     */
    var marketType: String
}
