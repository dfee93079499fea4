/*
 * Request body holding optional delivery and picking preferences for a cart.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that omits any of them.
 */
@Serializable
data class UpdateCartAttributesRequest(
    val canAcceptEarly: Boolean? = null,
    val dontCallDoor: Boolean? = null,
    val leaveUnderDoor: Boolean? = null,
    val outOfStockAction: String? = null,
    val pickerComment: String? = null
)
