/*
 * Connects the shared favorite-click middleware to the similar goods screen. It keeps only
 * Favorites.OnClick effects and finds the clicked goods by id, first in the related list and then
 * in the also-buy list. The same two-list lookup feeds the analytics data, whose source depends on
 * the current tab. Users who are not authorized are sent to phone entry through the router.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * isAuthorized suspends on the state flow until isAuthorized is non-null, so a click made before
 * authorization is known waits instead of being treated as logged out.
 */
internal class FavoriteClickMiddlewareAdapter(
    private val router: Router,
) : FavoriteClickMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState, GoodsSimilarEffect.Favorites.OnClick>(
    effectFilter = { effects ->
        effects.filterIsInstance<GoodsSimilarEffect.Favorites.OnClick>()
    },
    isAuthorized = { state ->
        state.first { it.isAuthorized != null }.isAuthorized == true
    },
    goodsIdAndInFavorites = { click, state ->
        val goods =
            state.goodsRelatedItemsState.items?.firstOrNull { it.goods.id == click.goodsId }?.goods
                ?: state.goodsAlsoBuyItemsState.items?.firstOrNull { it.goods.id == click.goodsId }?.goods

        goods?.let { it.id to it.inFavorites }
    },
) {

    override fun cartItemFavoritesData(
        effect: GoodsSimilarEffect.Favorites.OnClick,
        state: GoodsSimilarState,
    ): FavoriteCartItemAnalyticsData {
        // If neither list holds the clicked id, EMPTY is returned instead of partial analytics
        // data.
        val goods =
            state.goodsRelatedItemsState.items?.firstOrNull { it.goods.id == effect.goodsId }?.goods
                ?: state.goodsAlsoBuyItemsState.items?.firstOrNull { it.goods.id == effect.goodsId }?.goods
                ?: return FavoriteCartItemAnalyticsData.EMPTY

        // Every tab other than RELATED is reported as COMPLEMENT.
        val addRemoveSource = if (state.currentTab == CurrentTab.RELATED) {
            AddRemoveSource.SIMILAR_PRODUCTS
        } else {
            AddRemoveSource.COMPLEMENT
        }

        // Category, subcategory and carousel stay null here; mainSku is the screen's main id, not
        // the clicked item's id.
        return FavoriteCartItemAnalyticsData(
            itemId = goods.id,
            category = null,
            subcategory = null,
            addRemoveSource = addRemoveSource,
            carouselName = null,
            listingName = ListingName.RECOMMENDATION_PAGE,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            mainSku = state.mainId,
            isFd = goods.isFd,
        )
    }

    // Opens phone entry tagged ADD_FAVORITE, whichever goods was clicked.
    override fun navigateToAuthEnterPhone(effect: GoodsSimilarEffect.Favorites.OnClick) {
        router.navigate(
            command = GoodsNavigationCommand.OpenAuthEnterPhone(
                source = EnterPhoneSource.ADD_FAVORITE,
            )
        )
    }

}
