/*
 * Serializable payload carrying a url, an attempts count and a token.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StartResponse(
    val url: String,
    val attempts: Long,
    val token: String
)
