/*
 * Holds a JSON reply's "success" flag and "message" text; decoding fails if either key is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SendSurveyNPSResponse (

    @SerialName(value = "success")
    val success: kotlin.Boolean,

    @SerialName(value = "message")
    val message: kotlin.String

)
