/*
 * Holds a serializable request with one required delivery interval id and optional nullable
 * settings that default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backticked return property is serialized under the JSON key return.
 */
@Serializable

data class ModifyRequest (

    val deliveryIntervalId: kotlin.String,

    val noProductActionID: kotlin.Int? = null,

    val dontCallDoor: kotlin.Boolean? = null,

    val leaveUnderDoor: kotlin.Boolean? = null,

    @SerialName(value = "return")
    val `return`: ModifyRequestReturn? = null

)
