/*
 * Reports whether a lazy list is scrolled near its end, widening the threshold by one while a
 * next-page loading item is shown.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType

class IsNearListEnd(
    private val listState: LazyListState,
    private val nextPageLoadingState: State<NextPageLoadingUiType?>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The loading indicator counts as an extra trailing item, raising the threshold from 1 to
        // 2.
        val loadingItemsCount = if (nextPageLoadingState.value is NextPageLoadingUiType.Loading) 1 else 0
        fun calcItemsLeftToEndListThreshold(): Int = 1 + loadingItemsCount
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index

        // An empty or not yet laid out list reports false; with 10 items and no loading it is true
        // from last visible index 8, while loading from 7.
        return if (totalItemsCount == 0 || lastVisibleItemIndex == null) {
            false
        } else {
            // True once the last visible item is within the threshold of the list end
            lastVisibleItemIndex >= totalItemsCount - 1 - calcItemsLeftToEndListThreshold()
        }
    }
}
