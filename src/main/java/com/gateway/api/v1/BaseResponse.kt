/*
 * Serializable reply envelope with a code, a message and errors that default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse(
    val code: String,
    val message: String,
    val errors: List<String>? = null
)
