/*
 * Function value that builds the receipt navigation effect from an id, a receipt type and a
 * status.
 */
package com.torletor.platform.orderdetails.mvi.middleware.adapter

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

object ReceiptNavigationFunction : (String, ReceiptType, String) -> OrderDetailsEffect.Navigation.Receipt {
    /**
     * The three arguments go into the effect constructor in the same order, with no checks on
     * their values.
     */
    override fun invoke(
        id: String,
        type: ReceiptType,
        status: String
    ): OrderDetailsEffect.Navigation.Receipt = OrderDetailsEffect.Navigation.Receipt(id, type, status)
}
