/*
 * Turns each search request into an effect carrying the banners that match its text. For every
 * MakeSearch effect it reads the current state's original banners and keeps those that pass
 * ListingBannerFilterPredicate and have a search query equal to the entered text. It then emits
 * the kept banners as BannersFiltered.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.ListingBannerFilterPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class ListingBannerFilterMiddleware(
    private val cartCache: CartCache
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect.Banners.BannersFiltered> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect.Banners.BannersFiltered> {
        return effects
            .filterIsInstance<GoodsSearchEffect.Search.MakeSearch>()
            .mapLatest {
                // first() takes one state snapshot per search: it suspends until states emits, and
                // it throws if states completes without emitting.
                val originalBanners = states.first().listingBannersState.originalBanners
                val searchQuery = it.text.trim().lowercase()

                // Keeps valid banners whose search queries match the entered text, ignoring case and surrounding spaces
                val filteredBanners = originalBanners
                    .filter(ListingBannerFilterPredicate(showAll = true, categoryId = null, cartCache = cartCache))
                    .filter { banner ->
                        banner.searchQueries.any { query ->
                            query.trim().lowercase() == searchQuery
                        }
                    }

                GoodsSearchEffect.Banners.BannersFiltered(filteredBanners)
            }
    }

}
