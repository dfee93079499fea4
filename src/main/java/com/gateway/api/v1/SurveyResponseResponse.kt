/*
 * Serializable success flag plus an id that is carried in JSON under the key response_id.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseResponse(
    val success: Boolean,
    @SerialName("response_id")
    val responseId: String
)
