/*
 * Order-update payload whose JSON keys are its Kotlin property names; only orderId is required.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Door flags default to false and the other optional fields to null.
 */
@Serializable
data class OrderUpdateRequest(
    val orderId: String,
    val buyerNote: String? = null,
    val noProductActionId: Int? = null,
    val dontCallDoor: Boolean? = false,
    val leaveUnderDoor: Boolean? = false,
    val address: OrderUpdateRequestAddress? = null,
    val deliveryIntervalId: String? = null,
)
