/*
 * Holds one cancellation reason entry (id, description, default flag), mapped to JSON keys by
 * kotlinx.serialization.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON decode as null.
 */
@Serializable
data class OrderDetailResponseCancellationReasonListInner (

    @SerialName(value = "id")
    val id: kotlin.Int? = null,

    @SerialName(value = "description")
    val description: kotlin.String? = null,

    @SerialName(value = "isDefault")
    val isDefault: kotlin.Boolean? = null

)
