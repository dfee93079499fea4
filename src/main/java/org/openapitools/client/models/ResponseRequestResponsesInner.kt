/*
 * Carries an optional question identifier and response text, mapped to JSON keys question_id and
 * response.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class ResponseRequestResponsesInner (

    @SerialName("question_id")
    val questionId: kotlin.String? = null,

    @SerialName("response")
    val response: kotlin.String? = null

)
