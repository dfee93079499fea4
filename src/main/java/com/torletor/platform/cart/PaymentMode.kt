/*
 * Sealed set of payment modes: Order and EditPaymentOrder carry an order id, and Order also
 * carries a BigDecimal sum. The three objects carry no data, and a when over the type can be
 * exhaustive.
 */
package com.torletor.platform.cart

import java.math.BigDecimal

sealed interface PaymentMode {
    data class Order(
        val orderId: String,
        val paySum: BigDecimal,
    ) : PaymentMode

    data class EditPaymentOrder(
        val orderId: String,
        val orderType: String?,
    ) : PaymentMode
    data object CheckoutEmbedded : PaymentMode
    data object Checkout : PaymentMode
    data object WithoutOrder : PaymentMode
}
