/*
 * Carries an order id plus optional changes to the order, serialized with kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class OrderUpdateRequest (

    val orderId: kotlin.String,

    val buyerNote: kotlin.String? = null,

    val noProductActionId: kotlin.Int? = null,

    val dontCallDoor: kotlin.Boolean? = false,

    val leaveUnderDoor: kotlin.Boolean? = false,

    val address: OrderUpdateRequestAddress? = null,

    val deliveryIntervalId: kotlin.String? = null

)
