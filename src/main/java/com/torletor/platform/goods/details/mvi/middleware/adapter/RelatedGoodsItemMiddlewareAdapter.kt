/*
 * Connects the goods details screen to the shared cart operation middleware for goods shown in the
 * related goods list. The constructor lambdas tell the middleware five things: how to pick
 * StartRelatedGoodsOperation effects out of the effect stream, how to read their goods id and
 * operation, how to find the matching goods in relatedGoodsState, and how to read localGoods from
 * state. The overrides then build add and remove analytics records from the goods, the page
 * arguments and the cached cart. They also send two cart screens through the router. Every value
 * is read from GoodsDetailsState or from the constructor values, and the adapter keeps no state of
 * its own.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * arguments supplies the category, banner, recipe, set and recommendation fields of the analytics
 * records. router carries out both navigation overrides, and cartCache is read only for the
 * editing flag of the add record. The goods lambda indexes goodsWithAnimation directly with the
 * index it is handed and does no bounds check, so an out-of-range index throws. For example, with
 * 3 related goods, index 3 fails. The last two lambdas ignore their input and always give
 * CartReturn.DEFAULT and CardAction.UNKNOWN, whatever the effect or state.
 */
class RelatedGoodsItemMiddlewareAdapter(
    val arguments: GoodsDetailsArguments,
    val router: Router,
    val cartCache: CartCache
) : StartGoodsOperationMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.StartRelatedGoodsOperation>(
    { it.filterIsInstance<GoodsDetailsEffect.StartRelatedGoodsOperation>() },
    GoodsDetailsEffect.StartRelatedGoodsOperation::goodsId,
    // Position of the related goods with the given id; fails when it is absent
    { state, goodsId, _ ->
        state
            .relatedGoodsState
            .goodsWithAnimation
            .indexOfFirst { it.goods.id == goodsId }
            .takeIf { it >= 0 }
            ?: error("There are no related goods with id = $goodsId")
    },
    { state, index, _, _ ->
        state
            .relatedGoodsState
            .goodsWithAnimation[index]
            .goods
    },
    { state, _ -> state.localGoods },
    GoodsDetailsEffect.StartRelatedGoodsOperation::operation,
    { CartReturn.DEFAULT },
    { CardAction.UNKNOWN }
) {
    // Category, banner, recipe and set fields come from the page arguments, not from the related
    // goods. mainSku and recommendationsMainSkuId are both the page's goodsId. sourcePosition is
    // the goods index, and amountOfAdded is always 1. fixed is true only when isPromo is exactly
    // true, so null counts as false. editing is false when no cart is cached.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsDetailsState,
        action: GoodsDetailsEffect.StartRelatedGoodsOperation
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
            sourcePosition = goodsIndex,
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
            editing = cartCache.getCart()
                ?.isOrderUpdating
                ?: false,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            recommendationListId = state.relatedGoodsState.recommendationListId,
            amountOfAdded = "1",
            recommendationsMainSkuId = state.goodsId,
            modelType = goods.modelType,
            features = featuresAnalytics(goods),
            ruleId = goods.ruleId,
            listingName = ListingName.PRODUCT_PAGE,
            mainSku = state.goodsId,
            recommendationId = arguments.recommendationId,
            addRemoveSource = AddRemoveSource.SIMILAR_PRODUCTS
        )

    // Unlike the add event, price here is taken straight from prices.cost rather than itemPrice().
    // quantity is the count before the operation, and the remove method is always
    // REMOVE_ONE_FROM_PRODUCT_PAGE.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        rawState: GoodsDetailsState,
        action: GoodsDetailsEffect.StartRelatedGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            addRemoveSource = AddRemoveSource.SIMILAR_PRODUCTS,
            category = arguments.category,
            subcategory = arguments.subcategory,
            itemId = goods.id,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            quantity = count.count,
            recommendationsMainSkuId = rawState.goodsId,
            mainSku = rawState.goodsId,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
            listingName = ListingName.PRODUCT_PAGE,
            features = featuresAnalytics(goods),
            amountOfAdded = "1"
        )

    // Sends OpenGoodsToOrder and always returns true, without looking at the state, the cart or
    // any goods first.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Both parameters go unused: nothing is emitted into the collector, and the same
    // ShowCanNotDeleteGoods command is sent whichever goods id is passed. Any message the screen
    // shows therefore cannot name the goods that could not be removed.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
