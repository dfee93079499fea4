/*
 * Connects the shared start-goods-operation middleware to goods widgets. The first lambda given to
 * the base adapter keeps only effects whose shared part is Cart.StartOperation. From each such
 * effect the following lambdas take the goods id, find its index in the loaded widget list, read
 * that goods and the local cart counts from state, and take the operation. Analytics data and the
 * cannot-delete notice go to the analytics callbacks, which receive the unwrapped StartOperation.
 * An effect that is not StartOperation, or state with no loaded list, ends in error.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters

import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import java.math.BigDecimal

/**
 * The same cardAction is returned for every operation, and the CartReturn flags are fixed
 * constants rather than depending on the effect.
 */
class SharedCartItemMiddlewareAdapter<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState>(
    private val analyticsCallbacks: GoodsWidgetAnalyticsCallbacks<W, SpecificEffect, SpecificState>,
    cardAction: CardAction
) : StartGoodsOperationMiddleware.Adapter<GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>, GoodsWidgetEffect<W, SpecificEffect>>(
    // Only shared cart operations are passed to the middleware
    { effects -> effects.filter { it.sharedEffectOrNull() is GoodsSharedEffect.Cart.StartOperation } },
    { effect ->
        (effect.sharedEffectOrNull() as? GoodsSharedEffect.Cart.StartOperation
            ?: error("Ожидался shared-эффект ${GoodsSharedEffect.Cart.StartOperation::class.java.simpleName}, но пришёл $effect"))
            .goodsId
    },
    { state, goodsId, _ ->
        val goodsList = state.goodsList() ?: error("Widget content must be loaded")
        // If ids repeat, the first match wins: ids [a, b, a] with goodsId a give index 0.
        val index = goodsList.indexOfFirst { it.goods.id == goodsId }
        // indexOfFirst returns -1 when there is no match, so a missing id fails here instead of in
        // the next lambda, which indexes the same list with this value.
        if (index < 0) error("There are no goods with id = $goodsId")
        index
    },
    { state, index, _, _ ->
        (state.goodsList() ?: error("Widget content must be loaded"))[index].goods
    },
    { state, _ -> state.localGoods },
    { effect ->
        (effect.sharedEffectOrNull() as? GoodsSharedEffect.Cart.StartOperation
            ?: error("Ожидался shared-эффект ${GoodsSharedEffect.Cart.StartOperation::class.java.simpleName}, но пришёл $effect"))
            .operation
    },
    { CartReturn(true, false, true, true, true, false, true) },
    { cardAction }
) {

    // Passes goods, count, position and amounts through unchanged and swaps only the widget effect
    // for its StartOperation.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        index: Int,
        number: Int?,
        amount: BigDecimal?,
        source: GoodsWidgetState<W, SpecificState>,
        effect: GoodsWidgetEffect<W, SpecificEffect>
    ): CartItemAnalyticsData.AddCartItem {
        // The filter above lets through only StartOperation effects, so this cast matches for any
        // effect that came through it.
        val operation = effect.sharedEffectOrNull() as? GoodsSharedEffect.Cart.StartOperation
            ?: error("Ожидался shared-эффект ${GoodsSharedEffect.Cart.StartOperation::class.java.simpleName}, но пришёл $effect")
        return analyticsCallbacks.cartItemAddAnalyticsData(goods, count, index, number, amount, source, operation)
    }

    // Like the add case: only the effect is replaced by its StartOperation before delegating.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        source: GoodsWidgetState<W, SpecificState>,
        effect: GoodsWidgetEffect<W, SpecificEffect>
    ): CartItemAnalyticsData.RemoveCartItem {
        val operation = effect.sharedEffectOrNull() as? GoodsSharedEffect.Cart.StartOperation
            ?: error("Ожидался shared-эффект ${GoodsSharedEffect.Cart.StartOperation::class.java.simpleName}, но пришёл $effect")
        return analyticsCallbacks.cartItemRemoveAnalyticsData(goods, count, source, operation)
    }

    // The navigation decision is taken from the callbacks unchanged.
    override fun navigateToGoodsToOrder(): Boolean = analyticsCallbacks.navigateToGoodsToOrder()

    // The collector is not used, so nothing is emitted into the flow and the notice is left
    // entirely to the callbacks.
    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        analyticsCallbacks.showCanNotDeleteGoods(goodsId)
    }
}
