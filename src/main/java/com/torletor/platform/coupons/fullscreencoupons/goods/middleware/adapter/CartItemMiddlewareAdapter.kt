/*
 * Connects the full-screen coupons screen to the shared goods-operation middleware for cart
 * changes. The constructor hands the base adapter a chain of lambdas. They keep only
 * StartGoodsOperation effects and read their goodsId and operation. They find that goods' index in
 * goodsItemsState.items, fetch the Goods at an index, and expose the local cart counts, with fixed
 * default cart-return and card-action values. The overrides send navigation through the Router and
 * build add and remove analytics records tagged with the coupon type.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.getAnalyticsType
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * The coupon type is the only source of addRemoveSource in both analytics records, and cartCache
 * is read only for the order-editing flag.
 */
internal class CartItemMiddlewareAdapter(
    private val router: Router,
    private val cartCache: CartCache,
    private val type: CouponType
) : StartGoodsOperationMiddleware.Adapter<FullScreenCouponsEffect, FullScreenCouponsState, FullScreenCouponsEffect.StartGoodsOperation>(
    { it.filterIsInstance<FullScreenCouponsEffect.StartGoodsOperation>() },
    FullScreenCouponsEffect.StartGoodsOperation::goodsId,
    { state: FullScreenCouponsState, goodsId: String, _ ->
        val goods = state.goodsItemsState.items
        // Both null items and an unknown goodsId end in error(), which throws
        // IllegalStateException instead of returning a position.
        if (goods != null) {
            val index = goods.indexOfFirst { goodsId == it.goods.id }
            when {
                // indexOfFirst gives -1 when nothing matches, so with items whose ids are a and b,
                // goodsId b yields 1 while goodsId c throws.
                index >= 0 -> index
                else -> error("There are no goods with id = $goodsId")
            }
        } else {
            error("Couldn't be null in this case")
        }
    },
    { state: FullScreenCouponsState, index: Int, _, _ ->
        val items = state.goodsItemsState.items ?: error("Couldn't be null in this case")
        // Same null rule as the index lambda, and an index outside the list throws
        // IndexOutOfBoundsException.
        items[index].goods
    },
    { state: FullScreenCouponsState, _ ->
        state.goodsItemsState.localGoods
    },
    FullScreenCouponsEffect.StartGoodsOperation::operation,
    { CartReturn.DEFAULT },
    { CardAction.UNKNOWN },
) {
    // Always returns true once the OpenGoodsToOrder command is sent.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Only navigates: nothing is emitted to collector and goodsId is not used.
    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // localGoods and action are ignored, while position, originPosition and cartCount land in
    // sourcePosition, stamps and stampsDiscount.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        localGoods: LocalGoods.GoodsCount,
        position: Int,
        originPosition: Int?,
        cartCount: BigDecimal?,
        state: FullScreenCouponsState,
        action: FullScreenCouponsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        // fixed and editing are true only for an explicit true, so a null isPromo, a missing cart
        // or a null isOrderUpdating all give false.
        return CartItemAnalyticsData.AddCartItem(
            addRemoveSource = type.getAnalyticsType(),
            categoryId = goods.goodsCategoryId,
            category = goods.categoryName,
            subcategoryId = null,
            subcategory = goods.subcategoryName,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = position,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            stamps = originPosition,
            stampsDiscount = cartCount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
            recommendationId = state.goodsItemsState.recommendationId
        )
    }

    // Unlike the add record, the price comes straight from prices.cost, the quantity is the local
    // count, and the method is always REMOVE_ONE_FROM_LISTING.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        localGoods: LocalGoods.GoodsCount,
        state: FullScreenCouponsState,
        action: FullScreenCouponsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = null,
            addRemoveSource = type.getAnalyticsType(),
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = localGoods.count,
            features = featuresAnalytics(goods),
        )
    }
}
