/*
 * Serializable redirect payload; message defaults to null, so only redirectUrl must be present.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RedirectData(
    val redirectUrl: String,
    val message: String? = null,
)
