package com.torletor.platform.netclient.interceptors.healtsmetrics

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.health.HealthMetricsEventProperty
import com.torletor.platform.health.errorKindHealth

internal fun SnowPlowHealthMetrics.sendHealthEvent(
    methodStage: String,
    traceId: String,
    teamName: String?,
    extra: List<HealthMetricsEventProperty>?,
) {
    val properties = linkedMapOf<String, Any>("traceId" to traceId)
    teamName?.takeIf { it.isNotBlank() }?.let { properties["team"] = it }
    extra?.forEach { properties[it.key] = it.value }
    logEvent(methodStage, properties)
}

internal fun BaseNetworkError.buildErrorParams(): List<HealthMetricsEventProperty> = listOfNotNull(
    HealthMetricsEventProperty("kind", errorKindHealth(this).name),
    (this as? ApiErrorNew)?.let { HealthMetricsEventProperty("status", it.httpCode.toString()) },
)
