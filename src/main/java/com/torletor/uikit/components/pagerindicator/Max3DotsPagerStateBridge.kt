/*
 * Exposes a PagerState's current page and its offset fraction through the PagerStateBridge
 * interface.
 */
package com.torletor.uikit.components.pagerindicator

import androidx.compose.foundation.pager.PagerState

class Max3DotsPagerStateBridge(
    val pagerState: PagerState,
) : PagerStateBridge {
    override val currentPage: Int
        get() = pagerState.currentPage

    override val currentPageOffset: Float
        get() = pagerState.currentPageOffsetFraction
}
