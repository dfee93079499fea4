/*
 * Serializable error payload: code and message are required, while errors and description are
 * optional and default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PassportV2BaseError(
    val code: String,
    val message: String,
    val errors: List<String>? = null,
    val description: String? = null,
)
