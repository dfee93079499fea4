/*
 * Connects the shared favorite-click middleware to the full-screen coupons screen. Only
 * Favorites.OnClick effects pass the filter, and each is matched by goodsId against the loaded
 * goods items in the current state. The overrides build favorite analytics from that item, tagged
 * with the coupon type, and open phone entry for sign-in.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.getAnalyticsType
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * isAuthorized takes only the first state the upstream emits, not a live value.
 * goodsIdAndInFavorites returns the item's id and current favorite flag, or null when items are
 * not loaded or the id is absent.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router,
    private val type: CouponType
) : FavoriteClickMiddleware.Adapter<FullScreenCouponsEffect, FullScreenCouponsState, FullScreenCouponsEffect.Favorites.OnClick>(
    effectFilter = { upstream -> upstream.filterIsInstance<FullScreenCouponsEffect.Favorites.OnClick>() },
    isAuthorized = { upstream ->
        upstream.first().isAuthorized
    },
    goodsIdAndInFavorites = { effect, state ->
        val goods = state.goodsItemsState.items?.find { it.goods.id == effect.goodsId }?.goods
        goods?.let { it.id to it.inFavorites }
    }
) {

    override fun cartItemFavoritesData(
        effect: FullScreenCouponsEffect.Favorites.OnClick,
        state: FullScreenCouponsState
    ): FavoriteCartItemAnalyticsData {
        // Same lookup as goodsIdAndInFavorites. Items may be null before loading, and a goodsId
        // missing from the list finds nothing.
        val goods = state.goodsItemsState.items?.find { it.goods.id == effect.goodsId }?.goods

        return if (goods != null) {
            // Only the goods fields, price, rating and the coupon type's analytics source are
            // filled. Subcategory, carousel and recipe fields stay null.
            FavoriteCartItemAnalyticsData(
                itemId = goods.id,
                category = goods.categoryName,
                subcategory = null,
                addRemoveSource = type.getAnalyticsType(),
                carouselName = null,
                itemName = goods.name,
                itemPrice = goods.prices.cost,
                itemFullPrice = itemFullPrice(goods.prices),
                itemRating = goods.rating?.rate,
                recipeId = null,
                recipeName = null,
                isFd = goods.isFd,
            )
        } else {
            // Keeps the return non-null when the clicked item cannot be found.
            FavoriteCartItemAnalyticsData.EMPTY
        }
    }

    override fun navigateToAuthEnterPhone(effect: FullScreenCouponsEffect.Favorites.OnClick) {
        // Opens phone entry with ADD_FAVORITE as the source, whatever the clicked goods item was.
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(source = EnterPhoneSource.ADD_FAVORITE))
    }

}
