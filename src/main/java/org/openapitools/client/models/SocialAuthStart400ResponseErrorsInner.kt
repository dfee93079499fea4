/*
 * Holds one error entry as a code and message pair read from JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable

data class SocialAuthStart400ResponseErrorsInner (

    @SerialName(value = "code")
    val code: String,

    @SerialName(value = "message")
    val message: String

)
