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

/**
 * isFavoriteAndItemId gives null when the goods are not in goodsWithAnimation. A null isAuthorized
 * means the auth status is still unknown, not signed out.
 */
class FavoritesClickMiddlewareAdapter(
    private val router: Router,
) : FavoriteClickMiddleware.Adapter<CartFinishState, CartFinishEffect>(
    clicks = {
        it.filterIsInstance<CartFinishEffect.ToggleFavorites.OnClick>()
    },
    // Waits for the first state with a known auth status
    isAuthenticated = { state: Flow<CartFinishState> ->
        state.first { it.authState.isAuthorized != null }.authState.isAuthorized == true
    },
    isFavoriteAndItemId = { click, state ->
        state.cartState.goodsWithAnimation.firstOrNull { it.goods.id == click.goodsId }?.goods?.let {
            it.id to it.inFavorites
        }
    },
) {
    override fun cartItemFavoritesData(
        click: CartFinishEffect.ToggleFavorites.OnClick,
        state: CartFinishState,
    ): FavoriteCartItemAnalyticsData {
        // Goods not in the cart list get EMPTY analytics rather than a partly filled record.
        val goods = state.cartState.goodsWithAnimation.firstOrNull {
            it.goods.id == click.goodsId
        }?.goods ?: return FavoriteCartItemAnalyticsData.EMPTY

        return FavoriteCartItemAnalyticsData(
            id = goods.id,
            subcategoryId = goods.categoryName,
            categoryName = goods.subcategoryName,
            screenName = AddRemoveSource.CART,
            mnn = goods.name,
            widescreenPrice = goods.prices.cost,
            itemPrice = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            dellosProductNumber = null,
            valuables = null,
            isRx = null,
            enumGroup = null,
            searchQuery = null,
            typeOfSearchWord = null,
            labels = "",
            sectionName = click.source,
            positionWithinCategory = state.cartState.goodsWithAnimation.indexOfFirst {
                // This index is zero-based. The goods were found above with the same predicate on
                // the same state, so it is never -1.
                it.goods.id == click.goodsId
            }.toString(),
            isFd = goods.isFd,
            goodsFrom = null,
            textFromSearchHistory = null,
            idFromSearchAttempts = null,
        )
    }

    // The click itself is unused. Every unauthenticated toggle opens phone entry tagged
    // ADD_FAVORITE.
    override fun navigateToAuthEnterPhone(click: CartFinishEffect.ToggleFavorites.OnClick) {
        router.navigate(CartCommand.OpenAuth(EnterPhoneSource.ADD_FAVORITE))
    }
}
