/*
 * Supplies the cart-finish screen's hooks to the shared favorites-click middleware. These hooks
 * decide which effects count as favorite clicks, read whether the user is authorized, find the
 * clicked goods and its current favorite flag, build analytics data, and open phone sign-in. Every
 * goods lookup searches state.cartState.goodsWithAnimation for an entry whose goods id equals the
 * click's goodsId.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class FavoritesClickMiddlewareAdapter(
    private val router: Router,
) : FavoriteClickMiddleware.Adapter<CartFinishEffect, CartFinishState, CartFinishEffect.ToggleFavorites.OnClick>(
    effectFilter = {
        it.filterIsInstance<CartFinishEffect.ToggleFavorites.OnClick>()
    },
    // Waits for the first state with a known auth status
    isAuthorized = { state: Flow<CartFinishState> ->
        state.first { it.authState.isAuthorized != null }.authState.isAuthorized == true
    },
    goodsIdAndInFavorites = { click, state ->
        state.cartState.goodsWithAnimation.firstOrNull { it.goods.id == click.goodsId }?.goods?.let {
            // Pairs the goods id with its current inFavorites flag, or yields null when no cart
            // entry matches the clicked id.
            it.id to it.inFavorites
        }
    },
) {
    override fun cartItemFavoritesData(
        effect: CartFinishEffect.ToggleFavorites.OnClick,
        state: CartFinishState,
    ): FavoriteCartItemAnalyticsData {
        // If the clicked goods is not in the list, the EMPTY analytics object is returned instead
        // of a partly filled one.
        val goods = state.cartState.goodsWithAnimation.firstOrNull {
            it.goods.id == effect.goodsId
        }?.goods ?: return FavoriteCartItemAnalyticsData.EMPTY

        return FavoriteCartItemAnalyticsData(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            addRemoveSource = AddRemoveSource.CART,
            carouselName = null,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = state.cartState.goodsWithAnimation.indexOfFirst {
                // Uses the same match as the lookup above, so this is the zero-based position of
                // the goods found there as text; for example, the third entry gives "2".
                it.goods.id == effect.goodsId
            }.toString(),
            isFd = goods.isFd,
        )
    }

    override fun navigateToAuthEnterPhone(effect: CartFinishEffect.ToggleFavorites.OnClick) {
        // Sign-in is opened with ADD_FAVORITE as its source, whatever the click's goodsId.
        router.navigate(CartCommand.OpenAuth(EnterPhoneSource.ADD_FAVORITE))
    }
}
