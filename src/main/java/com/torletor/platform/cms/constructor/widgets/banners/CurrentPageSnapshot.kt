/*
 * Captures the banner pager state as a triple of raw current page, that page wrapped onto the
 * banner list, and whether enough of the widget is on screen.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

import com.torletor.platform.cms.constructor.core.android.CmsVisibilityState
import com.torletor.uikit.components.banners.BannerViewState

import kotlinx.collections.immutable.ImmutableList

private class CurrentPageSnapshot(
    private val pagerState: PagerState,
    private val banners: ImmutableList<BannerViewState.Banner.Main>,
    private val visibilityState: State<CmsVisibilityState>
) : () -> Triple<Int, Int, Boolean> {
    override fun invoke(): Triple<Int, Int, Boolean> {
        val rawPage = pagerState.currentPage
        // For example, with 3 banners, current page 7 gives page 1.
        val page = rawPage % banners.size
        // The widget counts as visible from 0.2 upward, so 0.2 passes and 0.19 does not.
        val visible = visibilityState.value.fractionVisible >= 0.2f
        return Triple(rawPage, page, visible)
    }
}
