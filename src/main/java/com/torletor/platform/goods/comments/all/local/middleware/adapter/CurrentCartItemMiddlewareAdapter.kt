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
 * Only GoodsOperation.Start effects begin an operation here. Goods, shop and the local cart entry
 * are read from the current state, which holds one Goods, so every operation targets that product.
 */
internal class CurrentCartItemMiddlewareAdapter(
    private val arguments: CommentsAllArguments,
    private val router: Router,
    private val cartCache: CartCache
) : StartCurrentGoodsOperationMiddleware.Adapter<CommentsAllLocalEffect, CommentsAllLocalState, CommentsAllLocalEffect.GoodsOperation.Start>(
    extractStartEffectFlow = { flow -> flow.filterIsInstance<CommentsAllLocalEffect.GoodsOperation.Start>() },
    getGoods = { state -> state.goods },
    getShop = { state -> state.shop },
    getLocalGoods = { state -> state.localGoods },
    getOperation = { effect -> effect.operation }
) {

    override fun navigateToGoodsToOrder() {
        router.navigate(CartCommand.OpenGoodsToOrder)
    }

    override fun showCanNotDeleteGoods() {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // count does not shape this event. price is sent only as priceType, while both price fields
    // are recomputed from goods.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        markedOrderPosition: Int?,
        price: BigDecimal?
    ): CartItemAnalyticsData.AddCartItem {
        val goodsId = goods.id
        // isPromo and isFromActiveOrder fall back to false, never null, when the flag or the
        // cached cart is missing. Section, group, recipe, banner and set fields come from the
        // arguments the screen was opened with.
        return CartItemAnalyticsData.AddCartItem(
            goodsId = goodsId,
            goodsName = goods.name,
            price = goods.itemPrice(),
            priceWithDiscount = goods.prices.itemFullPrice(),
            sectionId = arguments.categoryId,
            sectionName = arguments.category,
            groupId = arguments.subcategoryId,
            groupName = arguments.subcategory,
            markedOrderPosition = markedOrderPosition,
            sourceScreen = AddRemoveSource.ALL_REVIEWS,
            priceType = price,
            rate = goods.rating?.rate,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            bannerId = arguments.bannerId,
            bannerName = arguments.bannerName,
            bannerNumber = arguments.bannerNumber,
            bannerPlace = arguments.bannerPlace,
            setId = arguments.setId,
            isPromo = goods.isPromo == true,
            isFromActiveOrder = cartCache.getCart()?.isOrderUpdating == true,
            inBucket = goods.isBoughtEarlier(),
            labelAST = goods.imageLabelText,
            hyperPrice = goods.itemPriceHyper(),
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = goods.featuresAnalytics()
        )
    }

    // Removal is always reported as one item removed from the all-reviews screen, with count.count
    // as the quantity. price is the raw prices.cost here, not itemPrice() as in the add event.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem(
        goodsId = goods.id,
        sourceScreen = AddRemoveSource.ALL_REVIEWS,
        sectionName = arguments.category,
        groupName = arguments.subcategory,
        productName = goods.name,
        price = goods.prices.cost,
        priceWithDiscount = goods.prices.itemFullPrice(),
        rate = goods.rating?.rate,
        removeMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_ALL_REVIEWS,
        count = count.count,
        features = goods.featuresAnalytics()
    )
}
