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

/**
 * The auth selector waits for the first state whose isAuthorized is set, so a click while auth
 * status is still null suspends instead of counting as logged out. The goods selector yields null
 * when the clicked id is not in state.goods.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState>(
    effectsSelector = { it.filterIsInstance<ForgottenItemsEffect.Favorites.OnClick>() },
    authorizedIsSetSelector = { flow ->
        flow.first { it.isAuthorized != null }.isAuthorized == true
    },
    goodsSelector = { effect, state ->
        effect as ForgottenItemsEffect.Favorites.OnClick
        state as ForgottenItemsState
        state.goods.firstOrNull { it.goods.id == effect.goodsId }?.goods?.let { it.id to it.inFavorites }
    }
) {

    override fun navigateToAuthEnterPhone(effect: Any) {
        effect as ForgottenItemsEffect.Favorites.OnClick

        val command = GoodsNavigationCommand.OpenAuthEnterPhone(
            source = EnterPhoneSource.ADD_FAVORITE
        )

        router.navigate(command)
    }

    override fun cartItemFavoritesData(effect: Any, state: Any): FavoriteCartItemAnalyticsData {
        effect as ForgottenItemsEffect.Favorites.OnClick
        state as ForgottenItemsState

        // A goods id missing from state.goods yields FavoriteCartItemAnalyticsData.EMPTY rather
        // than null.
        return state.goods
            .firstOrNull {
                it.goods.id == effect.goodsId
            }
            ?.goods
            ?.let {
                // priceRegular takes the raw cost, while priceDiscount comes from itemFullPrice
                // over the same prices.
                FavoriteCartItemAnalyticsData(
                    skuId = it.id,
                    source = AddRemoveSource.FORGOTTEN_ITEMS,
                    productName = it.name,
                    priceRegular = it.prices.cost,
                    priceDiscount = itemFullPrice(it.prices),
                    rate = it.rating?.rate,
                    promoFd = it.isFd,
                    listingName = ListingName.FORGOTTEN_ITEMS
                )
            } ?: FavoriteCartItemAnalyticsData.EMPTY
    }
}
