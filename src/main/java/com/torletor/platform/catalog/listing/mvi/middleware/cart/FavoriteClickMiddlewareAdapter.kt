/*
 * Connects the generic favorite-click middleware to the goods listing screen. It picks
 * Favorites.OnClick effects out of the effect flow and finds the clicked goods in the listing or
 * carousel state. From those goods it supplies the current favorite flag and the analytics data,
 * and it performs the navigation to phone login.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * isAuthorized suspends until the state reports a non-null isAuthorized and treats only true as
 * authorized. goodsIdAndInFavorites yields null when the clicked id appears in neither the listing
 * items nor the carousel.
 */
internal class FavoriteClickMiddlewareAdapter(
    private val router: Router,
    private val arguments: GoodsListingArguments,
) :
    FavoriteClickMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Favorites.OnClick>(
        effectFilter = { flow -> flow.filterIsInstance<GoodsListingEffect.Favorites.OnClick>() },
        isAuthorized = { flow -> flow.first { it.isAuthorized != null }.isAuthorized == true },
        goodsIdAndInFavorites = { click, state ->
            getGoods(state, click)?.let { goods -> goods.id to goods.inFavorites }
        }
    ) {

    // Returns FavoriteCartItemAnalyticsData.EMPTY when the clicked id cannot be resolved to goods.
    override fun cartItemFavoritesData(
        effect: GoodsListingEffect.Favorites.OnClick,
        state: GoodsListingState,
    ): FavoriteCartItemAnalyticsData {
        // The subcategory prefers the selected chip name while chips are loaded and otherwise
        // falls back to the argument's subcategory. recommendationListId likewise prefers the
        // argument over the id held in listing state.
        return getGoods(state, effect)
            ?.let { goods ->
                FavoriteCartItemAnalyticsData(
                    itemId = goods.id,
                    category = arguments.categoryAnalytics?.name,
                    subcategory = state.chipsState.chips
                        ?.let { chips -> selectedChipsName(state.chipsState.selectedId, chips) }
                        ?: arguments.subcategoryAnalytics?.name,
                    // Source is chosen by the ordinal of the listing name
                    addRemoveSource = when (arguments.listingName?.ordinal) {
                        // A null listingName gives a null ordinal, which matches no branch and so
                        // yields CATALOG, as does any ordinal not listed here.
                        8 -> AddRemoveSource.DEEPLINK
                        15 -> AddRemoveSource.SIMILAR_PRODUCTS
                        17 -> AddRemoveSource.COMPLEMENT
                        26 -> AddRemoveSource.BRAND
                        34 -> AddRemoveSource.SIMILAR_PRODUCTS_CART
                        24 -> AddRemoveSource.GOALS
                        else -> AddRemoveSource.CATALOG
                    },
                    carouselName = null,
                    itemName = goods.name,
                    itemPrice = goods.prices.cost,
                    itemFullPrice = itemFullPrice(goods.prices),
                    itemRating = goods.rating?.rate,
                    recommendationListId = arguments.recommendationListId ?: state.goodsItemsState.recommendationId,
                    goalsId = arguments.goalScheduleId.toString(),
                    isFd = goods.isFd,
                    categoryId = arguments.categoryAnalytics?.id,
                    subcategoryId = arguments.subcategoryAnalytics?.id,
                )
            }
            ?: FavoriteCartItemAnalyticsData.EMPTY
    }

    // Opens phone entry with the ADD_FAVORITE source and forwards the click's
    // backNavigationScreenKey unchanged.
    override fun navigateToAuthEnterPhone(effect: GoodsListingEffect.Favorites.OnClick) {
        router.navigate(
            GoodsNavigationCommand.OpenAuthEnterPhone(
                source = EnterPhoneSource.ADD_FAVORITE,
                backNavigationScreenKey = effect.backNavigationScreenKey,
            ),
        )
    }
}

/**
 * Searches the loaded listing items first and the carousel selection second, treating null lists
 * as empty. The first match wins, so a listing item hides a carousel item with the same id.
 */
private fun getGoods(
    state: GoodsListingState,
    click: GoodsListingEffect.Favorites.OnClick,
): Goods? =
    state.goodsItemsState.items
        .orEmpty()
        .firstOrNull { item -> item.goods.id == click.goodsId }
        ?.goods ?: state.carouselSelectionState
        ?.goods
        .orEmpty()
        .firstOrNull { item -> item.goods.id == click.goodsId }
        ?.goods
