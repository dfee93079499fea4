/*
 * Holds a required payment URL plus nullable order, cart, receive method and buyer values.
 */
package com.torletor.platform.payments.entity

data class YandexPayParams(
    val paymentUrl: String,
    val orderId: String?,
    val cartId: String?,
    val receiveMethod: String?,
    val buyerId: String?
)
