/*
 * Serializable payload of cart attributes to change; each field defaults to null, so any may be
 * omitted.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartAttributesRequest(
    val canAcceptEarly: Boolean? = null,
    val dontCallDoor: Boolean? = null,
    val leaveUnderDoor: Boolean? = null,
    val outOfStockAction: String? = null,
    val pickerComment: String? = null,
)
