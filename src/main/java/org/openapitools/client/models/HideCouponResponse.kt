/*
 * Models a JSON reply that pairs a promoId with a success flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding, since neither has a default.
 */
@Serializable

data class HideCouponResponse (

    @SerialName(value = "promoId")
    val promoId: kotlin.String,

    @SerialName(value = "success")
    val success: kotlin.Boolean

)
