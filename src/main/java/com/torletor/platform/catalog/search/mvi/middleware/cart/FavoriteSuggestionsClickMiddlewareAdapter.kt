/*
 * Connects favorite clicks on search suggestions to the shared favorite-click middleware. The
 * constructor lambdas select suggestion-favorite click effects from the effect flow and read
 * authorization from the state stream. They also look up the clicked goods by id in
 * suggestionsItems and return its id and current favorite flag, or null when the list is absent or
 * holds no such id. The overrides reuse that lookup to build analytics data and send users to
 * phone entry.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * The authorization lambda skips states whose status is still null and counts only an exact true
 * as authorized. Its first call throws if the state flow completes before any known status
 * arrives.
 */
class FavoriteSuggestionsClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.OnClick>(
    effectFilter = { effects ->
        effects.filterIsInstance<GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.OnClick>()
    },
    // waits for the first state with a known authorization status
    isAuthorized = { states ->
        states.first { it.isAuthorized != null }.isAuthorized == true
    },
    goodsIdAndInFavorites = { click: GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.OnClick, state: GoodsSearchState ->
        state.suggestionsItems
            ?.find { it.goods.id == click.goodsId }
            ?.goods
            ?.let { goods ->
                goods.id to goods.inFavorites
            }
    },
) {
    // This falls back to EMPTY when suggestions are missing or the id is not found. Category and
    // carousel are always null and the source is fixed to SEARCH_POPULAR. Subcategory is filled
    // only once chips are loaded.
    override fun cartItemFavoritesData(
        click: GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.OnClick,
        state: GoodsSearchState
    ): FavoriteCartItemAnalyticsData =
        state.suggestionsItems
            ?.find { it.goods.id == click.goodsId }
            ?.goods
            ?.let { goods ->
                FavoriteCartItemAnalyticsData(
                    itemId = goods.id,
                    category = null,
                    subcategory = state.chipsState.chips?.let { chips ->
                        selectedChipsName(state.chipsState.selectedId, chips)
                    },
                    addRemoveSource = AddRemoveSource.SEARCH_POPULAR,
                    itemName = goods.name,
                    itemPrice = goods.prices.cost,
                    itemFullPrice = itemFullPrice(goods.prices),
                    itemRating = goods.rating?.rate,
                    isFd = goods.isFd,
                    carouselName = null
                )
            } ?: FavoriteCartItemAnalyticsData.EMPTY

    // The click is not read here, so every call sends the same command with ADD_FAVORITE as its
    // source.
    override fun navigateToAuthEnterPhone(click: GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.OnClick) {
        router.navigate(
            GoodsNavigationCommand.OpenAuthEnterPhone(
                source = EnterPhoneSource.ADD_FAVORITE
            )
        )
    }
}
