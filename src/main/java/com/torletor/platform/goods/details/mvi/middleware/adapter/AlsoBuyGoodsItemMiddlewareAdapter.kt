/*
 * Sets up the shared start-goods-operation middleware for cart operations started from the
 * also-buy block of the goods details screen. The constructor lambdas take only
 * StartAlsoBuyOperation effects from the effect stream and read their goods id. They then find
 * that goods' position in whichever also-buy list the state currently shows, and fetch the goods
 * at that position along with the state's local goods and the effect's operation. The overrides
 * build analytics payloads for adding and removing an item, and send cart-related navigation
 * through the Router. The index lookup and the goods fetch both choose their list by
 * expSearchMoveComplementDown, so they always read the same list.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The arguments supply the category, recipe, banner, set and recommendation fields of the
 * analytics payloads; cartCache is read only to tell whether an order is being edited.
 */
class AlsoBuyGoodsItemMiddlewareAdapter(
    private val arguments: GoodsDetailsArguments,
    private val router: Router,
    private val cartCache: CartCache
) : StartGoodsOperationMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.StartAlsoBuyOperation>(
    { it.filterIsInstance<GoodsDetailsEffect.StartAlsoBuyOperation>() },
    { it.goodsId },
    { state, goodsId, _ ->
        var index = -1
        // When expSearchMoveComplementDown is true the goods come from the listing-style state,
        // otherwise from the also-buy goods state; the goods fetch below uses the same switch.
        val dataSet = when (state.expSearchMoveComplementDown) {
            true -> state.alsoBuyListingState.goodsWithAnimation
            else -> state.alsoBuyGoodsState.goodsWithAnimation
        }
        // A linear scan stops at the first item with a matching id; for ids [a, b, c] and goodsId
        // b, the index is 1.
        for ((i, curGoods) in dataSet.withIndex()) {
            if (goodsId == curGoods.goods.id) {
                index = i
                break
            }
        }
        if (index >= 0) {
            index
        } else {
            // error throws IllegalStateException, so a missing id never yields the -1 starting
            // value as a position.
            error("There are no also buy goods with id = $goodsId")
        }
    },
    { state, index, _, _ ->
        when (state.expSearchMoveComplementDown) {
            true -> state.alsoBuyListingState.goodsWithAnimation[index].goods
            else -> state.alsoBuyGoodsState.goodsWithAnimation[index].goods
        }
    },
    { state, _ -> state.localGoods },
    { it.operation },
    { CartReturn.DEFAULT },
    { CardAction.UNKNOWN },
) {

    // Builds the add event from the goods, the screen arguments and the state: the details page's
    // goodsId fills both mainSku and recommendationsMainSkuId, and the source is COMPLEMENT on the
    // PRODUCT_PAGE listing. editing is true only when a cached cart exists and reports an order
    // update.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsDetailsState,
        operation: GoodsDetailsEffect.StartAlsoBuyOperation,
    ): CartItemAnalyticsData.AddCartItem =
        CartItemAnalyticsData.AddCartItem(
            itemId = goods.id,
            category = arguments.category,
            categoryId = arguments.categoryId,
            subcategory = arguments.subcategory,
            subcategoryId = arguments.subcategoryId,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            itemName = goods.name,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = position,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            bannerId = arguments.bannerId,
            bannerName = arguments.bannerName,
            bannerNumber = arguments.bannerNumber,
            bannerPlace = arguments.bannerPlace,
            setId = arguments.setId,
            stamps = appliedStamps,
            stampsDiscount = discount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            recommendationListId = state.alsoBuyGoodsState.recommendationListId,
            addRemoveSource = AddRemoveSource.COMPLEMENT,
            recommendationsMainSkuId = state.goodsId,
            modelType = goods.modelType,
            features = featuresAnalytics(goods),
            ruleId = goods.ruleId,
            listingName = ListingName.PRODUCT_PAGE,
            mainSku = state.goodsId,
            recommendationId = arguments.recommendationId,
        )

    // The remove event takes its price straight from prices.cost and reports count.count as the
    // quantity, using the remove-one-from-product-page method.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsDetailsState,
        operation: GoodsDetailsEffect.StartAlsoBuyOperation,
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            category = arguments.category,
            subcategory = arguments.subcategory,
            addRemoveSource = AddRemoveSource.COMPLEMENT,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            itemId = goods.id,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
            quantity = count.count,
            recommendationsMainSkuId = state.goodsId,
            mainSku = state.goodsId,
            features = featuresAnalytics(goods),
            listingName = ListingName.PRODUCT_PAGE
        )

    // Opens the goods-to-order screen, then returns true.
    override fun navigateToGoodsToOrder() =
        true.also { router.navigate(CartCommand.OpenGoodsToOrder) }

    override suspend fun showCanNotDeleteGoods(
        emit: FlowCollector<Any>,
        goodsId: String
    ) {
        // Shows the cannot-delete message by navigating with a cart command.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

}
