/*
 * Lazy-list item content that draws the top banner carousel by passing the Available state's
 * banner and scroll states, the shared Int state, the list state and the banner listeners to
 * DrawBanner.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.listing.android.ListingViewStateWithListeners.Items

class BannerCarouselLambda(
    private val state: ListingViewState.Items.ListingBannersViewState.TopBannersCarouselViewState,
    private val state3: androidx.compose.runtime.State<Int>,
    private val state2: androidx.compose.foundation.lazy.LazyListState,
    private val items: Items,
    private val items2: ListingViewState.Items
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(p1: LazyItemScope?, composer: Composer?, flags: Int) {
        // Throws ClassCastException unless the carousel state is Available.
        val state = state as ListingViewState.Items.ListingBannersViewState.TopBannersCarouselViewState.Available
        // The last flag is true only while the listing is loading and there is at least one
        // banner.
        DrawBanner(
            state.bannerViewState,
            state.scrollViewState,
            state3,
            state2,
            items.bannersListeners,
            items2.isLoading && state.bannerViewState.banners.isNotEmpty())
    }
}
