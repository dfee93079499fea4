package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Reports whether [state] is currently being scrolled.
 */
internal class ContentScrollInProgressLambda(
    private val state: LazyListState,
) : () -> Boolean {

    /**
     * Read on every call, so it reflects the current scroll state.
     */
    override fun invoke(): Boolean = state.isScrollInProgress
}
