/*
 * Holds a trace id, the only data kept as health information.
 */
package com.torletor.platform.health

data class HealthInfo(
    val traceId: String
)
