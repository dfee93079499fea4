/*
 * Connects favorite clicks on search results to FavoriteClickMiddleware. The constructor lambdas
 * pick Favorites.OnClick effects out of the effect flow, wait for a known auth status, and turn a
 * click plus the state into the goods id and its current favorite flag. The overrides open phone
 * login and build analytics data, and getGoods finds the clicked item for both.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Favorites.OnClick>(
    { it.filterIsInstance<GoodsSearchEffect.Favorites.OnClick>() },
    { it.first { state -> state.isAuthorized != null }.isAuthorized == true },
    { click, state -> state.getGoods(click)?.let { it.id to it.inFavorites } }
) {

    override fun navigateToAuthEnterPhone(click: GoodsSearchEffect.Favorites.OnClick) {
        router.navigate(
            GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE)
        )
    }

    override fun cartItemFavoritesData(
        click: GoodsSearchEffect.Favorites.OnClick,
        state: GoodsSearchState
    ): FavoriteCartItemAnalyticsData {
        val isNewEmptyResponseShown = state.isNewEmptyResponseShown
        // If the item is not found, the analytics get the EMPTY constant instead of partial data.
        val goods = state.getGoods(click) ?: return FavoriteCartItemAnalyticsData.EMPTY
        val source = if (isNewEmptyResponseShown) AddRemoveSource.EMPTY_SEARCH else AddRemoveSource.SEARCH
        val chipsState = state.chipsState
        val selectedChipsName = chipsState.chips?.let { selectedChipsName(chipsState.selectedId, it) }
        // AI search takes priority here, so an AI search that shows the empty response is
        // VOICE_SEARCH_LISTING, though its source is still EMPTY_SEARCH.
        val listingName = when {
            state.isAiSearch -> ListingName.VOICE_SEARCH_LISTING
            isNewEmptyResponseShown -> ListingName.EMPTY_SEARCH
            else -> ListingName.SEARCH
        }
        // The search text is sent only when the empty response is not shown, and category and
        // carousel name are always null.
        return FavoriteCartItemAnalyticsData(
            itemId = goods.id,
            category = null,
            subcategory = selectedChipsName,
            addRemoveSource = source,
            carouselName = null,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            listingName = listingName,
            isFd = goods.isFd,
            searchRequest = if (isNewEmptyResponseShown) null else state.searchText
        )
    }
}

/**
 * Checks the main goods list first and uses the carousel only when the list is null or has no
 * matching id. The first match by id wins.
 */
private fun GoodsSearchState.getGoods(click: GoodsSearchEffect.Favorites.OnClick): Goods? {
    with(this) {
        return goodsItemsState.items
            ?.firstOrNull { it.goods.id == click.goodsId }
            ?.goods
            ?: carouselSelectionState
                ?.goods
                ?.firstOrNull { it.goods.id == click.goodsId }
                ?.goods
    }
}
