/*
 * Picks the order ID to repeat from screen state; a missing order or ID throws
 * IllegalArgumentException.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState

internal class RepeatOrderIdSelector : (OrderGoodsState) -> String {

    override fun invoke(state: OrderGoodsState): String {
        return requireNotNull(state.order?.id) {
            "The order ID must not be null when it is repeated"
        }
    }
}
