/*
 * Picks the current order's id out of order details state.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsState

/**
 * Выбирает идентификатора заказа из состояния.
 */
internal class LoadPaymentTypeOrderIdSelector : (OrderDetailsState) -> String? {
    /**
     * A missing order or a null id throws IllegalStateException instead of yielding null.
     */
    override fun invoke(state: OrderDetailsState): String? = state.order?.id
        ?: error("The order ID must not be null when it is repeated")
}
