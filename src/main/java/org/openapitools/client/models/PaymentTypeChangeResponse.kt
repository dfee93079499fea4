/*
 * Holds an order id and an optional payment URL for kotlinx serialization; paymentUrl becomes null
 * when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentTypeChangeResponse (
    val orderId: kotlin.String,
    val paymentUrl: kotlin.String? = null
)
