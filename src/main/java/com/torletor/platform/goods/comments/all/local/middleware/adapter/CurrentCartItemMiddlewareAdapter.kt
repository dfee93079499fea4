/*
 * Adapts the shared current-goods operation middleware to the local all-comments screen. The
 * constructor lambdas tell the base middleware which effects start an operation, how to read the
 * goods, its id and the non-null local goods from state, and how to take the operation from an
 * effect. The overrides navigate through the router and build add and remove analytics records
 * from goods data, the screen arguments and the cart cache.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router

import java.math.BigDecimal

import kotlinx.coroutines.flow.filterIsInstance

/**
 * Only GoodsOperation.Start effects pass effectFilter. localGoods drops map entries whose value is
 * null before unwrapping, so the !! cannot throw; for example {a to x, b to null} becomes {a to
 * x}. goods and goodsId both read state.goods, so they always agree.
 */
internal class CurrentCartItemMiddlewareAdapter(
    private val arguments: CommentsAllArguments,
    private val router: Router,
    private val cartCache: CartCache
) : StartCurrentGoodsOperationMiddleware.Adapter<CommentsAllLocalEffect, CommentsAllLocalState, CommentsAllLocalEffect.GoodsOperation.Start>(
    effectFilter = { flow -> flow.filterIsInstance<CommentsAllLocalEffect.GoodsOperation.Start>() },
    goods = { state -> state.goods },
    goodsId = { state -> state.goods.id },
    localGoods = { state -> state.localGoods.filterValues { it != null }.mapValues { it.value!! } },
    operation = { effect -> effect.operation }
) {

    // Returns true unconditionally after sending the OpenGoodsToOrder command, whatever the router
    // does with it.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Only forwards the ShowCanNotDeleteGoods command to the router; nothing is returned to the
    // middleware.
    override fun showCanNotDeleteGoods() {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Builds the add record from three sources: goods fields, the screen's CommentsAllArguments
    // for category, recipe, banner and set context, and the cart cache for whether an order is
    // being edited. Level-3 category and source position are always null, and the source is always
    // ALL_REVIEWS.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        analyticsStamps: Int?,
        analyticsStampsDiscount: BigDecimal?
    ): CartItemAnalyticsData.AddCartItem {
        val goodsId = goods.id
        // fixed and editing compare with == true, so a null isPromo or a missing cart yields false
        // rather than failing.
        return CartItemAnalyticsData.AddCartItem(
            itemId = goodsId,
            itemName = goods.name,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            categoryId = arguments.categoryId,
            category = arguments.category,
            subcategoryId = arguments.subcategoryId,
            subcategory = arguments.subcategory,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            sourcePosition = null,
            addRemoveSource = AddRemoveSource.ALL_REVIEWS,
            itemRating = goods.rating?.rate,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            bannerId = arguments.bannerId,
            bannerName = arguments.bannerName,
            bannerNumber = arguments.bannerNumber,
            bannerPlace = arguments.bannerPlace,
            setId = arguments.setId,
            stamps = analyticsStamps,
            stampsDiscount = analyticsStampsDiscount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods)
        )
    }

    // Builds the remove record with the method fixed to REMOVE_ONE_FROM_ALL_REVIEWS and the
    // quantity taken from count.count. Its itemPrice is read directly from goods.prices.cost,
    // whereas the add record calls itemPrice(goods).
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem(
        itemId = goods.id,
        addRemoveSource = AddRemoveSource.ALL_REVIEWS,
        category = arguments.category,
        subcategory = arguments.subcategory,
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_ALL_REVIEWS,
        quantity = count.count,
        features = featuresAnalytics(goods)
    )
}
