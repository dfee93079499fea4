/*
 * A serializable error with a numeric code, message, description and a class name stored under the
 * JSON key "class".
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LentaSiteJRPCError(
    val code: Int,
    val message: String,
    @SerialName("class") val propertyClass: String,
    val description: String,
    val data: List<@Contextual Any>? = null,
)
