/*
 * Reads the pager's current page and scroll offset and returns a (page, real index, scrolling)
 * triple, or null when there are no banners.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

class BannersLazyListPageLambda(
    private val pagerState: PagerState,
    private val currentBanners: MutableState<List<BannerViewState.Banner>>,
    private val scrollOffset: MutableState<() -> Number>,
) : () -> Triple<Int, Int, Boolean>? {
    override fun invoke(): Triple<Int, Int, Boolean>? {
                val banners = currentBanners.value
                if (banners.isEmpty()) {
                    return null
                }
                val currentPage = pagerState.currentPage
                // The modulo maps endless pages back onto the list: page 5 with 2 banners gives
                // index 1.
                val realIndex = currentPage % banners.size
                // Any offset above zero counts as scrolling.
                val isScrolling = scrollOffset.value.invoke().toFloat() > 0f
                return Triple(currentPage, realIndex, isScrolling)
            }
}
