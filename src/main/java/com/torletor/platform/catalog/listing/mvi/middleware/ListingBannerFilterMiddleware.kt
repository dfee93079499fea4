package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.ListingBannerFilterPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Turns each first-page request into a freshly filtered banner list for the current category, with
 * the cart cache passed to the filter.
 */
class ListingBannerFilterMiddleware(
    private val cartCache: CartCache
) : Middleware<GoodsListingEffect, GoodsListingState> {

    /**
     * Only first-page requests pass through, and mapLatest drops an unfinished filtering pass when
     * a newer request arrives.
     */
    override operator fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> = effects.filterIsInstance<GoodsListingEffect.Items.FirstPage.Request>()
        .mapLatest {
            // This reads one state snapshot per request and then stops collecting.
            val state = states.first()
            val originalBanners = state.bannersState.originalBanners
            val selectedCategoryId = state.goodsItemsState.categoryId

            // Filtering always starts from the original banners, so an earlier filtered result
            // never narrows a later one.
            originalBanners
                .asSequence()
                .filter(ListingBannerFilterPredicate(false, selectedCategoryId, cartCache))
                .toList()
                .let { GoodsListingEffect.Banner.BannersFiltered(it) }
        }
}
