/*
 * Passes the captured banner state, scroll state, shared Int state, lazy list state, banner
 * listeners and flag straight to DrawBanner as composable content; no state cast or flag
 * computation happens here.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerViewState

class DrawBannerLambda(
    private val state: BannerViewState,
    private val scrollState: BannerScrollViewState,
    private val state2: androidx.compose.runtime.State<Int>,
    private val listState: LazyListState,
    private val listeners: BannersListeners,
    private val flag: Boolean) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        DrawBanner(state, scrollState, state2, listState, listeners, flag)
    }
}
