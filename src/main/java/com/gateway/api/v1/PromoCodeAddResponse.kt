/*
 * Serializable reply with a required code and an optional message that is null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeAddResponse(
    val code: String,
    val message: String? = null,
)
