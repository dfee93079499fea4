/*
 * Carries a decoded survey lookup: survey_id is required, so decoding fails without it, while a
 * missing questions list becomes null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GetSurveyFind200Response (

    @SerialName(value = "survey_id")
    val surveyId: kotlin.String,

    @SerialName(value = "questions")
    val questions: kotlin.collections.List<GetSurveyFind200ResponseQuestionsInner>? = null

)
