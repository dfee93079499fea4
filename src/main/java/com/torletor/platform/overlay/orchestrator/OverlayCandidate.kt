/*
 * One overlay offered for display; blocking defaults to BLOCKS_LOWER and meta to null.
 */
package com.torletor.platform.overlay.orchestrator

import com.torletor.platform.inappstories.StoriesOverlayMeta

data class OverlayCandidate(val id: String, val lifecycle: OverlayLifecycle, val blocking: OverlayBlocking = OverlayBlocking.BLOCKS_LOWER, val meta: StoriesOverlayMeta? = null)
