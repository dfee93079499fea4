/*
 * Adds the banners carousel as one keyed lazy-list item, passing it the view model, the carousel
 * part of the view state, and a banner size holder and list state.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.lansatec.clubs.appdiscovery.content.widgets.BannersCarousel

fun LazyListScope.BannersCarouselItem(
    model: AppDiscoveryClubViewModel,
    state: AppDiscoveryClubViewState,
    mutableState: MutableState<IntSize>,
    listState: LazyListState,
) {
    item(key = "BANNERS_CAROUSEL_BLOCK_KEY") {
        // The size holder and list state are created by the caller, not here, so the carousel
        // writes into state the caller can also read.
        BannersCarousel(
            model = model,
            state = state.bannersCarouselViewState,
            bannerSize = mutableState,
            bannerListState = listState,
        )
    }
}
