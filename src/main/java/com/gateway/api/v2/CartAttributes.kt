/*
 * Serializable value carrying optional cart flags and free-text notes.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that omits any key still decodes.
 */
@Serializable data class CartAttributes(
    val canAcceptEarly: Boolean? = null,
    val dontCallDoor: Boolean? = null,
    val leaveUnderDoor: Boolean? = null,
    val outOfStockAction: String? = null,
    val pickerComment: String? = null,
)
