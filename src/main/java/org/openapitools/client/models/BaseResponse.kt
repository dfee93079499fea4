/*
 * Decodes a response's code and message strings plus an optional errors list.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Errors need a contextual serializer for Any, and absent errors decode as null.
 */
@Serializable
data class BaseResponse (

    @SerialName("code")
    val code: String,

    @SerialName("message")
    val message: String,

    @SerialName("errors")
    val errors: kotlin.collections.List<@Contextual Any>? = null
)
