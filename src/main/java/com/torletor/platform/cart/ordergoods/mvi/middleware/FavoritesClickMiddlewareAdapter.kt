/*
 * Configures the shared favorites-click middleware for the order-goods screen. Only
 * ToggleFavorites.OnClick actions are handled, and authorization is read from the first state with
 * a known status. The item is looked up among goods first, then among purchases. It also supplies
 * analytics tagged with the order-details source and an auth navigation carrying the add-favorite
 * source.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect.ToggleFavorites
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * isAuthorized suspends until a state carries a non-null status, so an unknown status is not read
 * as signed out; goodsIdAndInFavorites yields null when the id is in neither list.
 */
class FavoritesClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<OrderGoodsEffect, OrderGoodsState, ToggleFavorites.OnClick>(
    effectFilter = { actions ->
        actions.filterIsInstance<ToggleFavorites.OnClick>()
    },
    isAuthorized = { states ->
        states.first { it.isAuthorized != null }.isAuthorized == true
    },
    goodsIdAndInFavorites = { action, state ->
        // Falls back to the order's purchases when the item is not among the goods
        state.getGoods(action)?.let { goods -> goods.id to goods.inFavorites }
            ?: state.purchasesWithAnimation
                ?.firstOrNull { it.purchases.id == action.goodsId }
                ?.purchases
                ?.let { it.id to it.isInFavorite }
    }
) {

    // Analytics come only from goods entries; an item found only among purchases, or not at all,
    // gets FavoriteCartItemAnalyticsData.EMPTY.
    override fun cartItemFavoritesData(
        action: ToggleFavorites.OnClick,
        state: OrderGoodsState
    ): FavoriteCartItemAnalyticsData =
        state.getGoods(action)?.let { goods ->
            FavoriteCartItemAnalyticsData(
                itemId = goods.id,
                category = goods.categoryName,
                subcategory = goods.subcategoryName,
                addRemoveSource = AddRemoveSource.ORDER_DETAILS,
                carouselName = null,
                itemName = goods.name,
                itemPrice = goods.prices.cost,
                itemFullPrice = itemFullPrice(goods.prices),
                itemRating = goods.rating?.rate,
                isFd = goods.isFd
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY

    // The action is ignored; only the fixed add-favorite source is passed to the auth screen.
    override fun navigateToAuthEnterPhone(action: ToggleFavorites.OnClick) = router
        .navigate(
            CartCommand.OpenAuth(EnterPhoneSource.ADD_FAVORITE)
        )
}

/**
 * Returns the goods of the first goodsWithAnimation entry whose id matches the action, or null
 * when the list is null or has no match.
 */
private fun OrderGoodsState.getGoods(action: ToggleFavorites.OnClick): Goods? =
    goodsWithAnimation
        ?.firstOrNull { it.goods.id == action.goodsId }
        ?.goods
