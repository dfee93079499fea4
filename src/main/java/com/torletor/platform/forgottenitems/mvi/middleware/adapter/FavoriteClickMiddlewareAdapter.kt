/*
 * Wires the shared favorite-click middleware to the forgotten-items screen. It passes on only
 * favorite-click effects, waits until authorization is known, sends guests to phone entry and
 * builds analytics data for the clicked goods. Both state lookups match `effect.goodsId` against
 * `state.goods` and take the first hit.
 */
package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState, ForgottenItemsEffect.Favorites.OnClick>(
    effectFilter = { it.filterIsInstance<ForgottenItemsEffect.Favorites.OnClick>() },
    isAuthorized = { flow ->
        flow.first { it.isAuthorized != null }.isAuthorized == true
    },
    goodsIdAndInFavorites = { effect, state ->
        state.goods.firstOrNull { it.goods.id == effect.goodsId }?.goods?.let { it.id to it.inFavorites }
    }
) {

    override fun navigateToAuthEnterPhone(effect: ForgottenItemsEffect.Favorites.OnClick) {
        val command = GoodsNavigationCommand.OpenAuthEnterPhone(
            source = EnterPhoneSource.ADD_FAVORITE
        )

        router.navigate(command)
    }

    override fun cartItemFavoritesData(
        effect: ForgottenItemsEffect.Favorites.OnClick,
        state: ForgottenItemsState
    ): FavoriteCartItemAnalyticsData {
        // When no goods matches the id, `FavoriteCartItemAnalyticsData.EMPTY` is returned instead
        // of failing. Category, subcategory and carousel name stay null, while source and listing
        // are both fixed to forgotten items.
        return state.goods
            .firstOrNull {
                it.goods.id == effect.goodsId
            }
            ?.goods
            ?.let {
                FavoriteCartItemAnalyticsData(
                    itemId = it.id,
                    category = null,
                    subcategory = null,
                    addRemoveSource = AddRemoveSource.FORGOTTEN_ITEMS,
                    carouselName = null,
                    itemName = it.name,
                    itemPrice = it.prices.cost,
                    itemFullPrice = itemFullPrice(it.prices),
                    itemRating = it.rating?.rate,
                    listingName = ListingName.FORGOTTEN_ITEMS,
                    isFd = it.isFd
                )
            } ?: FavoriteCartItemAnalyticsData.EMPTY
    }
}
