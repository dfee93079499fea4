/*
 * Serializable request naming an order, payment type and binding; omitted success and cancel URLs
 * decode as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PaymentTypeChangeRequest(
    val orderId:String,
    val paymentTypeId: Int,
    val paymentBindingId: String,
    val paymentSuccessUrl: String? = null,
    val paymentCancelUrl: String? = null
)
