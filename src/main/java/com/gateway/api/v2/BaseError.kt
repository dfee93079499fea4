/*
 * Serializable error payload; code and message default to null when missing.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class BaseError(
    val code: String? = null,
    val message: String? = null,
)
