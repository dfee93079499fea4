/*
 * Keeps one banner item's state and callbacks in an object whose Content composable renders
 * BannerContent with them, passing onAdvertisingClick as onAdvtClick.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.Composable

class BannerContentRestart(
    private val state: BannerSetItemViewState,
    private val onItemClick: (BannerSetItemViewState) -> Unit,
    private val onAdvertisingClick: (String, String) -> Unit,
) {
    @Composable
    fun Content() {
        BannerContent(
            state = state,
            onItemClick = onItemClick,
            onAdvtClick = onAdvertisingClick,
        )
    }
}
