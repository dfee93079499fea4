/*
 * Address details for an order update.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoded JSON may omit any of them.
 */
@Serializable
data class OrderUpdateRequestAddress(
    val flatNumber: String? = null,
    val flatFloor: String? = null,
    val entranceNumber: String? = null,
    val information: String? = null,
    val isPrivateHouse: Boolean? = null,
    val intercom: String? = null,
)
