/*
 * Pairs an SPayPaymentsResult with nullable order, cart, receiving method and buyer values.
 */
package com.torletor.platform.payments.entity

data class TaldavelResultData(
    val orderId: String?,
    val result: SPayPaymentsResult,
    val receivingMethod: String?,
    val cartId: String?,
    val buyerId: String?
)
