package com.torletor.platform

import com.torletor.platform.health.HealthMetricsApiMethodData

interface SnowPlowHealthMetrics {
    /**
     * parameters defaults to an empty map, and its values may be null.
     */
    fun logEvent(eventName: String, parameters: Map<String, Any?> = mapOf())

    val apiMethodsData: Set<HealthMetricsApiMethodData>
}
