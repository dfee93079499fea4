/*
 * Holds one string key-value pair, serialized by kotlinx.serialization as the JSON fields "key"
 * and "value".
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSurveyFind200ResponseQuestionsInnerPayloadInner (
    @SerialName(value = "key")
    val key: kotlin.String,

    @SerialName(value = "value")
    val value: kotlin.String
)
