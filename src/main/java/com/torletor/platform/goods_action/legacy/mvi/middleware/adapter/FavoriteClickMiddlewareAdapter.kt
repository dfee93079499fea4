/*
 * Links the generic favorite-click middleware to the promo action detail screen. It keeps only
 * favorite-click effects and reads authorization from the first state the flow emits. It finds the
 * clicked goods among the state's loaded items by id. That one lookup supplies both the
 * id/in-favorites pair and the analytics payload. An unauthorized user is sent to phone entry,
 * tagged as an add-favorite source.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class FavoriteClickMiddlewareAdapter(
    private val router: Router,
    private val arguments: ActionDetailArguments
) : FavoriteClickMiddleware.Adapter<ActionDetailEffect, ActionDetailState, ActionDetailEffect.Favorites.OnClick>(
    effectFilter = { flow ->
        flow.filterIsInstance<ActionDetailEffect.Favorites.OnClick>()
    },
    isAuthorized = { flow ->
        flow.first().isAuthorized
    },
    goodsIdAndInFavorites = { dispatch, state ->
        val goods = getGoods(state, dispatch)
        goods?.let { it.id to it.inFavorites }
    }
) {

    override fun cartItemFavoritesData(
        dispatch: ActionDetailEffect.Favorites.OnClick,
        state: ActionDetailState
    ): FavoriteCartItemAnalyticsData {
        val goods = getGoods(state, dispatch)
        // If the clicked id is not among the loaded items, the EMPTY analytics data is returned.
        // Category, subcategory and carousel are left null, and both sources are fixed to
        // PROMOACTION.
        return goods?.let { goodsNotNull ->
            FavoriteCartItemAnalyticsData(
                itemId = goodsNotNull.id,
                category = null,
                subcategory = null,
                addRemoveSource = AddRemoveSource.PROMOACTION,
                carouselName = null,
                addSource = AddRemoveSource.PROMOACTION,
                itemName = goodsNotNull.name,
                itemPrice = goodsNotNull.prices.cost,
                itemFullPrice = itemFullPrice(goodsNotNull.prices),
                itemRating = goodsNotNull.rating?.rate,
                isFd = goodsNotNull.isFd
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY
    }

    override fun navigateToAuthEnterPhone(dispatch: ActionDetailEffect.Favorites.OnClick) {
        router.navigate(
            command = GoodsNavigationCommand.OpenAuthEnterPhone(source = EnterPhoneSource.ADD_FAVORITE)
        )
    }
}

/**
 * Scans the items one by one and returns the first whose id matches. It returns null when the item
 * list is null or nothing matches.
 */
private fun getGoods(state: ActionDetailState, dispatch: ActionDetailEffect.Favorites.OnClick): Goods? {
    return state.goodsItemsState.items?.find {
        it.goods.id == dispatch.goodsId
    }?.goods
}
