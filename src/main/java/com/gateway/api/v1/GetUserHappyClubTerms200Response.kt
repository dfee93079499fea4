/*
 * Carries one required string, serialized as the JSON field "content".
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUserHappyClubTerms200Response (
    @SerialName(value = "content")
    val content: kotlin.String
)
