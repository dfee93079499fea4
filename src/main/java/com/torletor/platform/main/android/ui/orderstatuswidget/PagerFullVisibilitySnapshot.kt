/*
 * Pager position and visibility flags, captured once before the debounce.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

data class PagerFullVisibilitySnapshot(
    val settledPage: Int,
    val currentPage: Int,
    val trackingEnabled: Boolean,
    val hasFullscreenBlocker: Boolean
)
