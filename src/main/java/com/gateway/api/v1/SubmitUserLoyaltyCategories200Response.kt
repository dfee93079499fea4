/*
 * Serializable response pairing a required success flag with a message string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SubmitUserLoyaltyCategories200Response(
    val success: Boolean,
    val message: String,
)
