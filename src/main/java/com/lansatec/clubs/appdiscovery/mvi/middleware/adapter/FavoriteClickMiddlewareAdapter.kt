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
 * Reacts only to Favorites.OnClick effects, in every state. The selector yields the goods id with
 * its current favorite flag, or null when the items are not loaded or the id is not among them.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<AppDiscoveryClubEffect, AppDiscoveryClubState, AppDiscoveryClubEffect.Favorites.OnClick>(
    filterIntent = { intent -> intent.filterIsInstance() },
    filterState = { true },
    selector = { intent, state ->
        state.goodsItemsState.items
            ?.find { it.goods.id == intent.goodsId }?.goods
            ?.let { it.id to it.inFavorites }
    }
) {
    override fun cartItemFavoritesData(
        intent: AppDiscoveryClubEffect.Favorites.OnClick,
        state: AppDiscoveryClubState
    ): FavoriteCartItemAnalyticsData {
        // Goods missing from the loaded list give EMPTY analytics data instead of failing.
        val goods = state.goodsItemsState.items?.find { it.goods.id == intent.goodsId }?.goods
            ?: return FavoriteCartItemAnalyticsData.EMPTY
        // Only the goods' own fields and the club discovery source are filled in. Listing-specific
        // fields such as position and limit stay null.
        return FavoriteCartItemAnalyticsData(
            goodsId = goods.id,
            goodsCategory = goods.categoryName,
            goodsSubCategory = goods.subcategoryName,
            source = AddRemoveSource.CLUB_DISCOVERY,
            cartRecommId = null,
            itemName = goods.name,
            price = goods.prices.cost,
            fullPrice = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            position = null,
            limitCounter = null,
            isLast = null,
            limit = null,
            displayedBonus = null,
            isDiscount = null,
            strInPackage = null,
            isHorizontal = goods.isFd,
            idGoodsList = null,
            applicationCategory = null,
            isHomeDelivery = null
        )
    }

    override fun navigateToAuthEnterPhone(
        intent: AppDiscoveryClubEffect.Favorites.OnClick
    ) {
        // ADD_FAVORITE marks the favorite action as the reason for opening phone entry.
        router.navigate(
            command = GoodsNavigationCommand.OpenAuthEnterPhone(
                enterPhoneSource = EnterPhoneSource.ADD_FAVORITE
            )
        )
    }
}
