/*
 * Serializable question-and-response pair, with the question id read from the JSON key
 * question_id; a missing key leaves that field null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseRequestResponsesInner (

    @SerialName("question_id")
    val questionId: String? = null,

    val response: String? = null

)
