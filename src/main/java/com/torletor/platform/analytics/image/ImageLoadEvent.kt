/*
 * Models the two load events: Started carries tracking metadata, Completed carries the final
 * telemetry payload.
 */
package com.torletor.platform.analytics.image

sealed interface ImageLoadEvent {
    data class Started(
        val trackingId: String,
        val metadata: ImageLoadMetadata,
    ) : ImageLoadEvent

    data class Completed(
        val payload: ImageLoadTelemetryPayload,
    ) : ImageLoadEvent
}
