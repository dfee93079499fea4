package com.torletor.platform.main.home.overlay

import com.torletor.platform.overlay.orchestrator.OverlayLifecycle

/**
 * externalLifecycles holds the lifecycle of each external overlay by its id.
 */
internal data class OverlaySessionView(
    val shownIds: Set<String>,
    val externalLifecycles: Map<String, OverlayLifecycle>,
)
