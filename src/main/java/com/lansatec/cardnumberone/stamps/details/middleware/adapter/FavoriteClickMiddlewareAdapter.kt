/*
 * Adapts the shared favorite-click middleware to the stamps product screen. It picks out
 * favorite-click effects, reads authorization from the state flow and finds the clicked goods in
 * the state. It also supplies the phone-entry navigation and the analytics payload the middleware
 * asks for.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * effectFilter keeps only Favorites.OnClick effects. isAuthorized suspends until the state flow
 * yields a value and uses the first one. goodsIdAndInFavorites yields null when no goods from
 * getAllGoods has the effect's goodsId; otherwise it yields the goods id paired with its current
 * inFavorites flag.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<ProductForStampsEffect, ProductForStampsState, ProductForStampsEffect.Favorites.OnClick>(
    effectFilter = { effects -> effects.filterIsInstance<ProductForStampsEffect.Favorites.OnClick>() },
    isAuthorized = { flow -> flow.first().isAuthorized },
    goodsIdAndInFavorites = { effect, state ->
        state.getAllGoods().find { it.id == effect.goodsId }
            ?.let { goods ->
                goods.id to goods.inFavorites
            }
    }
) {

    // The effect is not read, so every call opens phone entry tagged with ADD_FAVORITE and this
    // screen's name.
    override fun navigateToAuthEnterPhone(effect: ProductForStampsEffect.Favorites.OnClick) {
        val navigationCommand = GoodsNavigationCommand.OpenAuthEnterPhone(
            EnterPhoneSource.ADD_FAVORITE, "ProductForStampsFragment"
        )
        router.navigate(navigationCommand)
    }

    override fun cartItemFavoritesData(
        effect: ProductForStampsEffect.Favorites.OnClick,
        state: ProductForStampsState
    ): FavoriteCartItemAnalyticsData {
        // Fields this screen's goods do not carry stay null. The price is prices.cost, and
        // the full price comes from itemFullPrice.
        var item = state.getAllGoods().find { it.id == effect.goodsId }?.let { goods ->
            FavoriteCartItemAnalyticsData(
                itemId = goods.id,
                category = null,
                subcategory = null,
                addRemoveSource = AddRemoveSource.STAMPS_ITEMS,
                carouselName = null,
                itemName = goods.name,
                itemPrice = goods.prices.cost,
                itemFullPrice = itemFullPrice(goods.prices),
                itemRating = goods.rating?.rate,
                isFd = goods.isFd
            )
        }
        // A click on goods missing from the state falls back to EMPTY, so this method never
        // returns null.
        if (item == null) {
            item = FavoriteCartItemAnalyticsData.EMPTY
        }
        return item
    }
}
