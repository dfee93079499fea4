package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

internal class FavoriteClickMiddlewareAdapter(
    private val router: Router,
    private val arguments: GoodsDetailsArguments
) : FavoriteClickMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.ToggleFavorites.OnClick>(
    effectFilter = { actions ->
        actions.filterIsInstance()
    },
    isAuthorized = { states ->
        states.first { state ->
            state.isAuthorized != null
        }.isAuthorized == true
    },
    { action, currentState ->
        getGoods(action.sku, currentState)?.let { goods -> goods.id to goods.inFavorites }
    }
) {

    override fun cartItemFavoritesData(
        action: GoodsDetailsEffect.ToggleFavorites.OnClick,
        currentState: GoodsDetailsState
    ): FavoriteCartItemAnalyticsData {
        // Stays EMPTY when the clicked id matches no goods on the screen.
        var result: FavoriteCartItemAnalyticsData = FavoriteCartItemAnalyticsData.EMPTY
        val alsoBuyListingState = currentState.alsoBuyListingState
        val alsoBuyGoodsState = currentState.alsoBuyGoodsState
        val relatedGoodsState = currentState.relatedGoodsState

        val goods = getGoods(action.sku, currentState)

        if (goods != null) {
            with(goods) {
                var recommendationListId: String? = null

                // The first list that holds the id supplies the recommendation list id, checked in
                // the same order as getGoods. It stays null when no carousel holds the id, as for
                // the main goods shown alone.
                when {
                    alsoBuyGoodsState.goodsWithAnimation.any { it.goods.id == id } -> {
                        recommendationListId = alsoBuyGoodsState.recommendationListId
                    }
                    alsoBuyListingState.goodsWithAnimation.any { it.goods.id == id } -> {
                        recommendationListId = alsoBuyListingState.recommendationListId
                    }
                    relatedGoodsState.goodsWithAnimation.any { it.goods.id == id } -> {
                        recommendationListId = relatedGoodsState.recommendationListId
                    }
                }

                // mainSku and isFd always come from the page's main goods, even when the
                // click came from a carousel item.
                result = FavoriteCartItemAnalyticsData(
                    itemId = goods.id,
                    category = arguments.category,
                    subcategory = arguments.subcategory,
                    addRemoveSource = action.source,
                    carouselName = null,
                    itemName = goods.name,
                    itemPrice = goods.prices.cost,
                    itemFullPrice = itemFullPrice(goods.prices),
                    itemRating = goods.rating?.rate,
                    recommendationListId = recommendationListId,
                    listingName = ListingName.PRODUCT_PAGE,
                    mainSku = currentState.goodsId,
                    isFd = currentState.goods.isFd
                )
            }
        }

        return result
    }

    // If user isn't logged in when adds goods to favorite from  the Goods screen, we should navigate him to the auth screen.
    // To return to Goods screen we need to set backNavigationScreenKey for their original backstack. Otherwise, the user will
    // return to another screen (e.g. Cart screen), not to the actual one.
    override fun navigateToAuthEnterPhone(action: GoodsDetailsEffect.ToggleFavorites.OnClick) {
        router.navigate(
            GoodsNavigationCommand.OpenAuthEnterPhone(
                source = EnterPhoneSource.ADD_FAVORITE,
                backNavigationScreenKey = "GoodsDetailsFragment"
            )
        )
    }
}

// Looks up the goods by id: the main goods first, then the "also buy" carousel, the "also buy" listing and the related goods.
private fun getGoods(goodsId: String, state: GoodsDetailsState): Goods? = with(state) {
    when {
        // The main goods wins even if the same id also appears in a carousel.
        goodsId == this.goodsId -> goods
        alsoBuyGoodsState.goodsWithAnimation.any { it.goods.id == goodsId } ->
            alsoBuyGoodsState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
        alsoBuyListingState.goodsWithAnimation.any { it.goods.id == goodsId } ->
            alsoBuyListingState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
        relatedGoodsState.goodsWithAnimation.any { it.goods.id == goodsId } ->
            relatedGoodsState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
        else -> null
    }
}
