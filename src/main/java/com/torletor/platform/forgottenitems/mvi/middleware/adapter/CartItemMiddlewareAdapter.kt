/*
 * Connects the forgotten-items MVI store to the shared goods-operation middleware. The lambdas
 * passed to the base adapter pick StartGoodsOperation effects out of the effect stream, find the
 * targeted goods in state by id, and supply the local cart goods and the requested operation. The
 * overrides build forgotten-items analytics payloads and send cart navigation through the router.
 */
package com.torletor.platform.forgottenitems.mvi.middleware.adapter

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
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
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
 * The constructor lambdas are given in order: filter effects, read goodsId, find its index in
 * state.goods, read the Goods at that index, then read localGoods and the operation. The
 * CartReturn flags and CardAction.CATALOG are the same for every operation.
 */
class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router,
) : StartGoodsOperationMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState, ForgottenItemsEffect.StartGoodsOperation>(
    { it.filterIsInstance<ForgottenItemsEffect.StartGoodsOperation>() },
    ForgottenItemsEffect.StartGoodsOperation::goodsId,
    { state, getGoodsId, _ ->
        with(state.goods) {
            // Matches on the wrapped Goods id and takes the first hit. With ids [a, b, c] and
            // goodsId b, the result is 1, and duplicate ids resolve to the earliest entry.
            val indexOfFirst = indexOfFirst { it.goods.id == getGoodsId }
            if (indexOfFirst >= 0) {
                indexOfFirst
            } else {
                // A missing id gives -1, and error throws IllegalStateException, so the goods must
                // still be in state.goods when the effect is handled.
                error("There are no goods with id = $getGoodsId")
            }
        }
    },
    { state, indexOfFirst, _, _ -> state.goods[indexOfFirst].goods },
    { state, _ -> state.localGoods },
    ForgottenItemsEffect.StartGoodsOperation::operation,
    { CartReturn(true, false, true, true, true, false, true) },
    { CardAction.CATALOG },
) {
    // Builds the add-to-cart payload with the forgotten-items source and listing and the state's
    // recommendationId and cartId. It passes limit, price and position through unchanged.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        limit: Int?,
        price: BigDecimal?,
        state: ForgottenItemsState,
        operation: ForgottenItemsEffect.StartGoodsOperation,
    ): CartItemAnalyticsData.AddCartItem {
        // A null isPromo counts as not promo, and a missing cached cart reports the order as not
        // updating, because both are compared with == true.
        return CartItemAnalyticsData.AddCartItem(
            false,
            AddRemoveSource.FORGOTTEN_ITEMS,
            AddRemoveSource.FORGOTTEN_ITEMS,
            null, null, null, null, null, null, null,
            goods.name,
            goods.id,
            itemPrice(goods),
            itemFullPrice(goods.prices),
            goods.rating?.rate,
            position,
            null, null, null, null, null, null, null,
            limit,
            price,
            goods.isPromo == true,
            cartCache.getCart()?.isOrderUpdating == true,
            isBoughtEarlier(goods),
            goods.imageLabelText,
            itemPriceHyper(goods),
            null,
            state.recommendationId,
            null, null, null, null, null, null, null, null, null,
            goods.modelType,
            goods.ruleId,
            featuresAnalytics(goods),
            ListingName.FORGOTTEN_ITEMS,
            null, null, null, null, null,
            state.recommendationId,
            null, null, null, null, null,
            state.cartId,
            null,
        )
    }

    // Builds the remove payload with REMOVE_ONE_FROM_LISTING. It takes the quantity from
    // count.count and the price from goods.prices.cost, not from itemPrice.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: ForgottenItemsState,
        operation: ForgottenItemsEffect.StartGoodsOperation,
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            false,
            goods.id,
            null, null,
            AddRemoveSource.FORGOTTEN_ITEMS,
            null,
            goods.name,
            goods.prices.cost,
            itemFullPrice(goods.prices),
            goods.rating?.rate,
            RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            count.count,
            null, null, null, null, null, null,
            state.recommendationId,
            null, null, null, null, null, null,
            null, null, null, null,
            ListingName.FORGOTTEN_ITEMS,
            featuresAnalytics(goods),
        )
    }

    // Returns true unconditionally after opening the goods-to-order screen.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Only navigates. The collector and goodsId are unused, so nothing is emitted to the flow.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
