package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An NPS survey.
 */

@Serializable

data class SendSurveyNPSRequest (

    @SerialName(value = "score")
    val score: kotlin.Int,

    /* Feedback from user. */
    @SerialName(value = "comment")
    val comment: kotlin.String? = null

)
