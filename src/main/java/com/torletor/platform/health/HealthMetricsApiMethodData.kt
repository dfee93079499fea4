/*
 * Describes an API method for health metrics, with an optional handler that turns a value into
 * extra event properties.
 */
package com.torletor.platform.health

data class HealthMetricsApiMethodData(
    val requestType: HealthMetricsRequestType,
    val url: String,
    val analyticsName: String,
    val handler: Function1<*, List<HealthMetricsEventProperty>>?
)
