/*
 * JSON model of a payment type with an id, a name and a pendingBinding flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so a missing key fails decoding.
 */
@Serializable

data class AvailablePaymentType(

    @SerialName(value = "id") 
    val id: kotlin.Int,

    @SerialName(value = "name") 
    val name: kotlin.String,

    @SerialName(value = "pendingBinding") 
    val pendingBinding: kotlin.Boolean

)
