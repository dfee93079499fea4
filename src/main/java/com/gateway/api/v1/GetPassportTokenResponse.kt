/*
 * Token reply model; decoding fails without expiresIn, and missing tokens become null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetPassportTokenResponse(
    val expiresIn: Int,
    val accessToken: String? = null,
    val refreshToken: String? = null
)
