/*
 * Holds one entry of the survey lookup's questions list.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a partial question object still decodes with its absent keys
 * left null.
 */
@Serializable

data class GetSurveyFind200ResponseQuestionsInner (

    @SerialName(value = "question_id")
    val questionId: kotlin.String? = null,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "question_type")
    val questionType: kotlin.String? = null,

    /* Position number for the question */
    @SerialName(value = "question_position")
    val questionPosition: kotlin.Int? = null

)
