/*
 * Bundles an in-flight load's metadata, start time in milliseconds and optional span.
 */
package com.torletor.platform.analytics.image

import io.opentelemetry.api.trace.Span

internal data class ActiveImageLoad(
    val metadata: ImageLoadMetadata,
    val startTimestampMs: Long,
    val span: Span?,
)
