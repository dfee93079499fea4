/*
 * Adapts the shared favorite-click middleware to the club discovery screen. It keeps only
 * Favorites.OnClick effects, looks up the clicked goods by id in the current state's item list,
 * and hands the base middleware that goods' id and favorite flag. The same lookup builds the
 * analytics payload. navigateToAuthEnterPhone opens phone entry, while isAuthorized always reports
 * true.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The goodsIdAndInFavorites lambda yields null when the state has no item list or no item matches
 * intent.goodsId. Otherwise it yields a pair such as (42, true) for goods 42 that is already a
 * favorite.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<AppDiscoveryClubEffect, AppDiscoveryClubState, AppDiscoveryClubEffect.Favorites.OnClick>(
    effectFilter = { intent -> intent.filterIsInstance() },
    isAuthorized = { true },
    goodsIdAndInFavorites = { intent, state ->
        state.goodsItemsState.items
            ?.find { it.goods.id == intent.goodsId }?.goods
            ?.let { it.id to it.inFavorites }
    }
) {
    override fun cartItemFavoritesData(
        intent: AppDiscoveryClubEffect.Favorites.OnClick,
        state: AppDiscoveryClubState
    ): FavoriteCartItemAnalyticsData {
        // This repeats the constructor's lookup. A missing list or an unknown goodsId returns
        // EMPTY instead of partially filled analytics.
        val goods = state.goodsItemsState.items?.find { it.goods.id == intent.goodsId }?.goods
            ?: return FavoriteCartItemAnalyticsData.EMPTY
        // itemPrice takes prices.cost directly, while itemFullPrice is derived from the whole
        // prices object.
        return FavoriteCartItemAnalyticsData(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            addRemoveSource = AddRemoveSource.CLUB_DISCOVERY,
            carouselName = null,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            isFd = goods.isFd
        )
    }

    // The intent is unused here, and every call opens phone entry tagged with the ADD_FAVORITE
    // source.
    override fun navigateToAuthEnterPhone(
        intent: AppDiscoveryClubEffect.Favorites.OnClick
    ) {
        router.navigate(
            command = GoodsNavigationCommand.OpenAuthEnterPhone(
                source = EnterPhoneSource.ADD_FAVORITE
            )
        )
    }
}
