/*
 * Maps a survey JSON object to a data class. A missing survey_id fails decoding, but an absent
 * questions key leaves questions null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSurveyFind200Response (

    @SerialName(value = "survey_id") val surveyId: String,

    @SerialName(value = "questions") val questions: kotlin.collections.List<GetSurveyFind200ResponseQuestionsInner>? = null

)
