/*
 * Holds one optional flag, serialized under the JSON key order_item.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderListGetReturnParameter (
    @SerialName(value = "order_item")
    val orderItem: kotlin.Boolean? = null
)
