/*
 * Connects the stamps all-goods screen to the shared favorite-click middleware by supplying its
 * lookups and side effects. The base adapter receives lambdas that keep only Favorites.OnClick
 * effects, take authorization from the first value of an auth flow, and resolve the clicked goods'
 * id and favorite flag from the current state. The overrides add analytics data and the navigation
 * used for a user who is not signed in.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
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
 * Both the goodsIdAndInFavorites lambda and cartItemFavoritesData match goods by effect.goodsId
 * against state.goodsState.items. When items is null or has no match, the lambda yields null, so a
 * click on goods missing from the loaded list produces no id and flag pair. isAuthorized suspends
 * until the flow emits once and ignores any later values.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<
    StampsAllGoodsEffect,
    StampsAllGoodsState,
    StampsAllGoodsEffect.Favorites.OnClick
    >(
    effectFilter = { effectFlow ->
        effectFlow.filterIsInstance<StampsAllGoodsEffect.Favorites.OnClick>()
    },
    isAuthorized = { isAuthorizedFlow ->
        isAuthorizedFlow.first()
            .isAuthorized
    },
    goodsIdAndInFavorites = { effect, state ->
        state.goodsState
            .items
            ?.find { goods ->
                goods.goods.id == effect.goodsId
            }
            ?.goods
            ?.let { goods ->
                goods.id to goods.inFavorites
            }
    }
) {
    // Looks up the goods the same way as goodsIdAndInFavorites. It falls back to EMPTY
    // analytics data when the goods is not in the current list.
    override fun cartItemFavoritesData(
        effect: StampsAllGoodsEffect.Favorites.OnClick,
        state: StampsAllGoodsState
    ): FavoriteCartItemAnalyticsData = state.goodsState
        .items
        ?.find { goods ->
            goods.goods.id == effect.goodsId
        }
        ?.goods
        ?.let { goods ->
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
        ?: FavoriteCartItemAnalyticsData.EMPTY

    override fun navigateToAuthEnterPhone(effect: StampsAllGoodsEffect.Favorites.OnClick) {
        // Opens phone sign-in tagged with the ADD_FAVORITE source, passing a fixed screen key as
        // the back-navigation target.
        router.navigate(
            GoodsNavigationCommand.OpenAuthEnterPhone(
                source = EnterPhoneSource.ADD_FAVORITE,
                backNavigationScreenKey = "StampsAllGoodsFragment"
            )
        )
    }
}
