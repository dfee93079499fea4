/*
 * Decoded JSON reply with a success flag and message, both required since neither property has a
 * default.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SubmitUserLoyaltyCategories200Response (

    @SerialName(value = "success")
    val success: Boolean,

    @SerialName(value = "message")
    val message: kotlin.String

)
