/*
 * Reports the banner at a triple's real index as visible, using whichever callback the state holds
 * when the value is emitted.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class BannersCurrentPageCollector(
    private val currentBanners: MutableState<List<BannerViewState.Banner>>,
    private val currentOnVisibilityBannerChanged: MutableState<(BannerViewState.Banner, Int, Boolean) -> Unit>,
) : FlowCollector<Triple<Int, Int, Boolean>?> {
    override suspend fun emit(value: Triple<Int, Int, Boolean>?) {
            // A null triple means there were no banners, so nothing is reported.
            val (_, realIndex, isScrolling) = value ?: return
            if (!isScrolling) return
            // An index past the end of the current list is skipped.
            val banner = currentBanners.value.getOrNull(realIndex) ?: return
            // Positions are one-based, so real index 0 reports 1.
            currentOnVisibilityBannerChanged.value.invoke(banner, realIndex + 1, true)
        }
}
