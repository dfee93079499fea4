/*
 * Reports a manual quantity press to analytics when a custom quantity click arrives, and emits no
 * effects of its own. For each click it reads one snapshot of the state and finds the clicked
 * goods among the displayed goods. It then reports that item's position, quantity and cost. A
 * newer click cancels any unfinished lookup.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import java.math.BigDecimal
import java.math.RoundingMode

class CustomQtyAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>,
    ): Flow<CartFinishEffect> {
        return actions
            .filterIsInstance<CartFinishEffect.CustomQtyClick>()
            .transformLatest { action ->
                val currentState = states.first()
                val goodsWithAnimations = currentState.cartState.goodsWithAnimation
                // indexOfFirst gives -1 when the goods is not shown, and getOrNull(-1) then yields
                // null, so no analytics event is sent.
                val index = goodsWithAnimations.indexOfFirst { it.goods.id == action.goodsId }
                val goods = goodsWithAnimations.getOrNull(index)?.goods
                if (goods != null) {
                    // Quantity comes from the synced local goods map and is 0 when the goods has
                    // no entry.
                    val qty = currentState.cartState.syncedLocalGoods[action.goodsId]?.goodsCount?.count ?: 0
                    val isWeight = goods.isWeight == true
                    // A missing net weight counts as one, so the reported weight equals the piece
                    // count.
                    val netWeight = goods.netWeight ?: BigDecimal.ONE
                    // Weighted goods are reported by total weight, the rest by piece count
                    val qtyAnalyticsValue = if (isWeight) {
                        // For example, a qty of 3 with a netWeight of 0.25 gives 0.75, which
                        // rounds half up to one decimal and is reported as "0.8".
                        val qtyNet = qty.toBigDecimal() * netWeight
                        qtyNet.setScale(1, RoundingMode.HALF_UP).toPlainString()
                    } else {
                        qty.toString()
                    }
                    cartAnalytics.a2cManualQtyPressed(
                        goodsPosition = index.takeIf { it >= 0 }?.plus(1) ?: 1,
                        goodsId = goods.id,
                        goodsName = goods.name,
                        goodsCount = qtyAnalyticsValue,
                        goodsCost = goods.prices.cost,
                    )
                }
                // The analytics call is a side effect only, so nothing is passed downstream.
                emitAll(emptyFlow())
            }
    }
}
