/*
 * Each invoke copies the pager's settled and current pages, the tracking flag and blocker
 * visibility into a fresh snapshot, which handlePagerFullVisibility checks before debouncing.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.foundation.pager.PagerState

import com.torletor.platform.helpers.android.FullVisibilityBlocker

class PagerFullVisibilityLambda(
    private val state: PagerState,
    private val trackingEnabled: Boolean,
    private val blockers: List<FullVisibilityBlocker>
) : () -> PagerFullVisibilitySnapshot {
    override fun invoke(): PagerFullVisibilitySnapshot {
        return PagerFullVisibilitySnapshot(
            settledPage = state.settledPage,
            currentPage = state.currentPage,
            trackingEnabled = trackingEnabled,
            hasFullscreenBlocker = blockers.any { it.visible }
        )
    }
}
