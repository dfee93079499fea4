package com.torletor.kmp.analytics

/**
 * Источник идентификатора покупателя для обогащения событий.
 */
public interface AnalyticsUserSource {
    /**
     * Called on the logging thread for every event that passes the checks.
     */
    public fun buyerId(): String?
}
