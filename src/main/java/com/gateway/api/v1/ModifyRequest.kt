/*
 * Holds a request body with one required delivery interval id; every other field is nullable and
 * becomes null when it is missing from decoded input.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModifyRequest(
    val deliveryIntervalId: String,
    val noProductActionID: Int? = null,
    val dontCallDoor: Boolean? = null,
    val leaveUnderDoor: Boolean? = null,
    @SerialName("return")
    val `return`: ModifyRequestReturn? = null
)
