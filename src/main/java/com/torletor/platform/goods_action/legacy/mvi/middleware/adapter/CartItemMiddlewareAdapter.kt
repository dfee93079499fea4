/*
 * Connects the shared cart middleware to the action detail screen. It picks StartGoodsOperation
 * effects out of the incoming flow and resolves each goods id to a position and a Goods in the
 * loaded item list. It also supplies the local cart goods, the requested operation, a default
 * CartReturn and the CATALOG card action. The overridden methods build add and remove analytics
 * records from the goods, the screen arguments and the cart cache, and route to the goods-to-order
 * screen or the can't-delete message. The item list must already be loaded when an operation
 * arrives, or the lookup lambdas throw.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The router and cartCache serve only the overridden methods below, while arguments supplies the
 * banner, visit-source and action id fields for analytics.
 */
internal class CartItemMiddlewareAdapter(
    private val router: Router,
    private val cartCache: CartCache,
    private val arguments: ActionDetailArguments,
) : StartGoodsOperationMiddleware.Adapter<ActionDetailEffect, ActionDetailState, ActionDetailEffect.StartGoodsOperation>(
    { flow ->
        flow
            .filterIsInstance<ActionDetailEffect.StartGoodsOperation>()
    },
    { startGoodsOperation ->
        startGoodsOperation.goodsId
    },
    { state, goodsId, _ ->
        val indexOfFirstItemWithGoodsId = state.goodsItemsState.items?.indexOfFirst { goodsWithLocalGoodsData ->
            goodsWithLocalGoodsData.goods.id == goodsId
        }

        when {
            // A null item list means nothing is loaded, which this lambda treats as impossible
            // once an operation is requested, so it throws IllegalStateException.
            indexOfFirstItemWithGoodsId == null -> error("Couldn't be null in this case")
            // indexOfFirst returns -1 when no item matches, so an id missing from the list throws
            // with that id in the message. Otherwise the first match wins, so duplicate ids
            // resolve to the earliest item.
            indexOfFirstItemWithGoodsId < 0 -> error("There are no goods with id = $goodsId")
            else -> indexOfFirstItemWithGoodsId
        }
    },
    { state, goodsIndex, _, _ ->
        when (val items = state.goodsItemsState.items) {
            // Same null guard as the index lambda: the item list must already be loaded.
            null -> error("Couldn't be null in this case")
            else -> {
                // Plain list indexing, so an index outside the current list throws
                // IndexOutOfBoundsException.
                val goodsWithLocalGoodsData = items[goodsIndex]
                goodsWithLocalGoodsData.goods
            }
        }
    },
    { state, _ -> state.goodsItemsState.localGoods },
    { startGoodsOperation -> startGoodsOperation.operation },
    { CartReturn.DEFAULT },
    { CardAction.CATALOG },
) {

    // Builds the add-to-cart record. Category, subcategory, recipe and set fields are always null,
    // and count and state are not used. limitCount and totalPrice become stamps and
    // stampsDiscount. fixed is true only when isPromo is exactly true, so null counts as false.
    // editing is true only when a cart is cached and it is updating an order.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        limitCount: Int?,
        totalPrice: BigDecimal?,
        state: ActionDetailState,
        intent: ActionDetailEffect.StartGoodsOperation,
    ): CartItemAnalyticsData.AddCartItem =
        CartItemAnalyticsData.AddCartItem(
            categoryId = null,
            category = null,
            subcategoryId = null,
            subcategory = null,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            recipeId = null,
            recipeName = null,
            setId = null,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = position,
            bannerId = arguments.bannerId,
            bannerName = arguments.bannerName,
            bannerNumber = arguments.bannerNumber,
            bannerPlace = arguments.bannerPlace,
            stamps = limitCount,
            stampsDiscount = totalPrice,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            pageVisitSource = arguments.pageVisitSource,
            addRemoveSource = AddRemoveSource.PROMOACTION,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods)
        )

    // Builds the remove-from-cart record, with quantity taken from count.count and the method
    // fixed to REMOVE_ONE_FROM_LISTING. itemPrice here is the raw prices.cost, not the itemPrice
    // helper used for adds. actionId is parsed as an Int, so a non-numeric id such as "abc" gives
    // null rather than throwing.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: ActionDetailState,
        intent: ActionDetailEffect.StartGoodsOperation,
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = null,
            subcategory = null,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            quantity = count.count,
            addRemoveSource = AddRemoveSource.PROMOACTION,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            actionId = arguments.actionId.toIntOrNull(),
            features = featuresAnalytics(goods)
        )

    // Navigates to the goods-to-order screen and returns true every time.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Only shows the can't-delete message through the router. Nothing is emitted to the collector,
    // and goodsId is not used.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
