/*
 * Serializable request with one required code; decoding fails when code is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeAddRequest (
    val code: String

)
