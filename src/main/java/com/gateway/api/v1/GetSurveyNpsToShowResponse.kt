/*
 * Wraps a required SurveyNps, serialized under the JSON field "survey".
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSurveyNpsToShowResponse (
    @SerialName(value = "survey")
    val survey: SurveyNps
)
