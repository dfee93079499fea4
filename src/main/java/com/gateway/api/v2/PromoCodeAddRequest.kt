/*
 * Serializable request body whose only field is the code string.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeAddRequest(
    val code: String
)
