/*
 * Holds one key and value pair for a health metrics event, where the value may be any non-null
 * type.
 */
package com.torletor.platform.health

data class HealthMetricsEventProperty(
    val key: String,
    val value: Any
)
