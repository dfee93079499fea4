/*
 * Snapshot of one overlay's gate state; readiness defaults to READY, blocking to BLOCKS_LOWER, and
 * meta has no default.
 */
package com.torletor.platform.overlay.orchestrator

import com.torletor.platform.inappstories.StoriesOverlayMeta

data class OverlayGateSnapshot(val lifecycle: OverlayLifecycle, val readiness: OverlayReadiness = OverlayReadiness.READY, val blocking: OverlayBlocking = OverlayBlocking.BLOCKS_LOWER, val meta: StoriesOverlayMeta?)
