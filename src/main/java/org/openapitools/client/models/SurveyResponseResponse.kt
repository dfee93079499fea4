/*
 * Serializable reply holding a success flag and a response id, which maps to the JSON key
 * response_id.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseResponse(
    val success: Boolean,
    @SerialName("response_id")
    val responseId: String
)
