/*
 * Serializable request body carrying a single code string that must be present.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeAddRequest(
    val code: String
)
