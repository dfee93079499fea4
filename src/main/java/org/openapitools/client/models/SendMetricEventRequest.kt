/*
 * Serializable request body pairing a metric event name with its duration in milliseconds.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class SendMetricEventRequest (
    val event: String,
    val durationMs: Int
)
