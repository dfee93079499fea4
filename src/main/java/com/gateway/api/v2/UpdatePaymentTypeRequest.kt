/*
 * Pairs an order id with a binding id, serialized under the keys order_id and binding_id.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePaymentTypeRequest(@SerialName("order_id") val orderId: String, @SerialName("binding_id") val bindingId: String)
