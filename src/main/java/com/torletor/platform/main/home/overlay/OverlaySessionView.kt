package com.torletor.platform.main.home.overlay

/**
 * widgetStates is mutable, so equals and hashCode change when its entries change.
 */
internal data class OverlaySessionView(
    val shownIds: Set<String>,
    val widgetStates: MutableMap<String, OverlayWidgetState>,
)
