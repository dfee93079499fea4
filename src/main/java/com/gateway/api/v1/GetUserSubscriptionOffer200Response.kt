/*
 * Holds one content string, mapped to the JSON field content.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default value, so decoding fails when content is missing.
 */
@Serializable

data class GetUserSubscriptionOffer200Response (

    @SerialName(value = "content")
    val content: kotlin.String

)
