/*
 * Pairs the set of shown IDs with a map from ID to overlay lifecycle.
 */
package com.torletor.platform.main.home.overlay

import com.torletor.platform.overlay.orchestrator.OverlayLifecycle

internal data class OverlaySessionView(
    val shownIds: Set<String>,
    val externalLifecycles: Map<String, OverlayLifecycle>,
)
