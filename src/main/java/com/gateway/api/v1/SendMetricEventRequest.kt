package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Request body for sending a metric event.
 *
 * @property event Event name.
 * @property durationMs Duration in milliseconds.
 */
@Serializable
data class SendMetricEventRequest(
    val event: String,
    val durationMs: Int,
)
