package com.torletor.kmp.health

/**
 * Param values in a metric event.
 */
sealed interface HealthMetricValue {
    data class Flag(val value: Boolean) : HealthMetricValue

    /**
     * Numeric values such as the HTTP status are carried as Text.
     */
    data class Text(val value: String) : HealthMetricValue
}
