/*
 * A stateless singleton that builds a NavigationEffect.Receipt from an order ID, receipt type and
 * encoded token, in the argument order that the adapter's createReceiptEffect parameter uses.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.orderhistory.mvi.NavigationEffect

internal object ReceiptEffectFactory : (String, ReceiptType, String) -> NavigationEffect.Receipt {

    override fun invoke(
        orderId: String,
        receiptType: ReceiptType,
        encodedToken: String,
    ): NavigationEffect.Receipt {
        return NavigationEffect.Receipt(orderId, receiptType, encodedToken)
    }
}
