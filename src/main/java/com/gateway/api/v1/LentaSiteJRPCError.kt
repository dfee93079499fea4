/*
 * Carries an error's code, message, class, description and optional data list; decoding fails if
 * any field except data is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LentaSiteJRPCError(
    val code: Int,
    val message: String,
    @SerialName("class")
    val propertyClass: String,
    val description: String,
    val data: List<String>? = null
)
