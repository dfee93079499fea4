package com.torletor.platform

import com.torletor.platform.health.HealthMetricsApiMethodData

interface SnowPlowHealthMetrics {
    /**
     * properties defaults to an empty map.
     */
    fun logEvent(eventName: String?, parameters: Map<String, Any> = mapOf())

    val apiMethodsData: Set<HealthMetricsApiMethodData>
}
