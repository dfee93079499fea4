/*
 * Turns the pager's page and scroll offset into a (page, real index, scrolling) triple, or into
 * null when the banner list is empty.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

class BannersCurrentPageLambda(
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
            // Pages wrap around the list: page 7 with 3 banners gives real index 1.
            val realIndex = currentPage % banners.size
            // The pager counts as scrolling only when the offset is strictly above zero.
            val isScrolling = scrollOffset.value.invoke().toFloat() > 0f
            return Triple(currentPage, realIndex, isScrolling)
        }
}
