/*
 * Request body pairing a survey id, sent under the JSON key survey_id, with its list of response
 * items.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseRequest (

    @SerialName("survey_id")
    val surveyId: String,

    val responses: List<ResponseRequestResponsesInner>

)
