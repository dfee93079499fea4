/*
 * Pairs an order id with a payment type id and binding id, plus two optional URLs, for JSON via
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentTypeChangeRequest(

    @SerialName(value = "orderId")
    val orderId: String,
    @SerialName(value = "paymentTypeId")
    val paymentTypeId: Int,
    @SerialName(value = "paymentBindingId")
    val paymentBindingId: String,
    @SerialName(value = "paymentSuccessUrl")
    val paymentSuccessUrl: String? = null,
    @SerialName(value = "paymentCancelUrl")
    val paymentCancelUrl: String? = null
)
