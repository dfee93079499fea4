/*
 * Serializable request body pairing a survey id, named survey_id in JSON, with its list of
 * responses.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseRequest(
    @SerialName(value = "survey_id") val surveyId: String,
    val responses: List<ResponseRequestResponsesInner>
)
