/*
 * A completed load queued until its span can be created and ended afterwards.
 */
package com.torletor.platform.analytics.image

data class PendingImageLoadSpan(
    val metadata: ImageLoadMetadata,
    val resultPayload: ImageLoadTelemetryPayload,
    val startTimestampMs: Long,
)
