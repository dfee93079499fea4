package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.cms.constructor.core.android.CmsVisibilityState
import kotlinx.coroutines.flow.FlowCollector

/** Maps a visibility state to whether at least half of the widget is visible. */
internal class VisibleFractionMapCollector<T>(
    private val downstream: FlowCollector<@JvmSuppressWildcards Boolean>,
) : FlowCollector<@JvmSuppressWildcards T> {
    override suspend fun emit(value: @JvmSuppressWildcards T) {
        // Values must be CmsVisibilityState, or the cast throws.
        val state = value as CmsVisibilityState
        // Exactly half visible, 0.5, counts as visible.
        downstream.emit(state.fractionVisible >= 0.5f)
    }
}
