/*
 * Takes (page, real index, scrolling) triples and, only while scrolling, reports the banner at the
 * real index through the current callback.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class BannersLazyListPageCollector(
    private val currentBanners: MutableState<List<BannerViewState.Banner>>,
    private val currentOnVisibilityBannerChanged: MutableState<(BannerViewState.Banner, Int, Boolean) -> Unit>,
) : FlowCollector<Triple<Int, Int, Boolean>?> {
    override suspend fun emit(value: Triple<Int, Int, Boolean>?) {
            val (_, realIndex, isScrolling) = value ?: return
            if (!isScrolling) return
            // A real index outside the current list is ignored.
            val banner = currentBanners.value.getOrNull(realIndex) ?: return
            // Reported position is one-based, so index 2 is reported as 3.
            currentOnVisibilityBannerChanged.value.invoke(banner, realIndex + 1, true)
        }
}
