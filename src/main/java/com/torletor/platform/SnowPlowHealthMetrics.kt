/*
 * Contract for logging events with parameters, empty by default, and exposing API method health
 * data.
 */
package com.torletor.platform

import com.torletor.platform.health.HealthMetricsApiMethodData

interface SnowPlowHealthMetrics {
    fun logEvent(eventName: String?, parameters: Map<String, Any> = mapOf())

    val apiMethodsData: Set<HealthMetricsApiMethodData>
}
