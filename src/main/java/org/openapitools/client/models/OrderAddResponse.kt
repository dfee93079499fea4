/*
 * Decodes an order-add reply: PendingRequestKey is required, and a missing OrderId becomes null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderAddResponse (

    @SerialName("PendingRequestKey")
    val pendingRequestKey: kotlin.String,

    @SerialName("OrderId")
    val orderId: kotlin.String? = null

)
