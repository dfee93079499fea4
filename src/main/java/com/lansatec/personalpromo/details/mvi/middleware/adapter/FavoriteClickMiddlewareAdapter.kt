/*
 * Adapts the shared favorite-click middleware to the personal promo details screen. Only
 * Favorites.OnClick effects are passed on. The clicked item is found by goods id in the current
 * state's item list, which supplies both its id and favorite flag and its analytics data. The
 * navigation hook opens phone entry tagged as an add-favorite source.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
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
 * isAuthorized suspends until the state flow emits once and reads only that first state; an empty
 * flow that completes makes first() throw.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<PersonalPromoDetailsEffect, PersonalPromoDetailsState, PersonalPromoDetailsEffect.Favorites.OnClick>(
    effectFilter = { flow -> flow.filterIsInstance<PersonalPromoDetailsEffect.Favorites.OnClick>() },
    isAuthorized = { flow -> flow.first().isAuthorized },
    goodsIdAndInFavorites = { click, state ->
        state.goodsItemsState
            .items
            ?.firstOrNull {
                // The first item with a matching id wins; a null list or no match makes the lambda
                // return null.
                it.goods.id == click.goodsId
            }
            ?.goods.takeIf { it != null }?.let { Pair(it.id, it.inFavorites) }

    },

    ) {
    // The same id lookup as the constructor's; a null list or no match returns
    // FavoriteCartItemAnalyticsData.EMPTY, while category, subcategory and carousel name are
    // always null.
    override fun cartItemFavoritesData(
        effect: PersonalPromoDetailsEffect.Favorites.OnClick,
        state: PersonalPromoDetailsState
    ): FavoriteCartItemAnalyticsData {
        return effect.let { click ->
            state.goodsItemsState.items?.firstOrNull { it.goods.id == click.goodsId }
                ?.goods?.let { item ->
                    FavoriteCartItemAnalyticsData(
                        itemId = item.id,
                        category = null,
                        subcategory = null,
                        addRemoveSource = AddRemoveSource.PERSONAL_PROMO,
                        carouselName = null,
                        itemName = item.name,
                        itemPrice = item.prices.cost,
                        itemFullPrice = itemFullPrice(item.prices),
                        itemRating = item.rating?.rate,
                        isFd = item.isFd
                    )
                }
        } ?: FavoriteCartItemAnalyticsData.EMPTY
    }

    // The target is the same whichever item was clicked.
    override fun navigateToAuthEnterPhone(effect: PersonalPromoDetailsEffect.Favorites.OnClick) {
        router.navigate(
            GoodsNavigationCommand.OpenAuthEnterPhone(
                EnterPhoneSource.ADD_FAVORITE
            )
        )
    }

}
