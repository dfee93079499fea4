/*
 * Wraps a NotifyOnCurrentPage call as composable content, passing it the pager state, the banner
 * list and a page-change callback. Two fields are passed under other names: list goes in as
 * banners, and state goes in as autoScrollEnabled.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.ImmutableList

internal class CmsBannersCarouselLambda11 : Function2<Composer?, Int, Unit> {

    val key: String
    val pagerState: PagerState
    val list: ImmutableList<BannerViewState.Banner.Main>
    /**
     * The State<Boolean> object is passed as a whole rather than its value, so the callee can read
     * the current flag each time instead of the flag at capture.
     */
    val state: State<Boolean>
    val onPageChange: (BannerViewState.Banner.Main, Int) -> Unit

    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        NotifyOnCurrentPage(
            key = key,
            pagerState = pagerState,
            banners = list,
            autoScrollEnabled = state,
            onPageChange = onPageChange,
        )
    }

    internal constructor(
        key: String,
        pagerState: PagerState,
        list: ImmutableList<BannerViewState.Banner.Main>,
        state: State<Boolean>,
        onPageChange: (BannerViewState.Banner.Main, Int) -> Unit
    ) {
        this.key = key
        this.pagerState = pagerState
        this.list = list
        this.state = state
        this.onPageChange = onPageChange
    }
}
