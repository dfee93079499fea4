/*
 * Holds the process-wide tracking service; while it is null, applyImageLoadTelemetry does nothing.
 */
package com.torletor.platform.analytics.image

import java.util.concurrent.atomic.AtomicReference

object ImageLoadTrackerRegistry {
    val delegate = AtomicReference<ImageLoadTrackingService?>()
}
