/*
 * Serializable holder of two required strings, access and refresh, both non-null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AuthCodeJwt(
    val access: String,
    val refresh: String,
)
