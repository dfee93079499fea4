/*
 * Maps one question object from JSON, turning snake_case keys into Kotlin properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a question with any subset of these keys still decodes.
 */
@Serializable
data class GetSurveyFind200ResponseQuestionsInner (

    @SerialName(value = "question_id") val questionId: kotlin.String? = null,

    @SerialName(value = "title") val title: kotlin.String? = null,

    @SerialName(value = "question_type") val questionType: kotlin.String? = null,

    @SerialName(value = "question_position") val questionPosition: kotlin.Int? = null,

    @SerialName(value = "payload") val payload: kotlin.collections.List<GetSurveyFind200ResponseQuestionsInnerPayloadInner>? = null

)
