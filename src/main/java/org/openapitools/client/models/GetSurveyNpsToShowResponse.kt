/*
 * Wraps a required SurveyNps under the survey key; decoding fails without it.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GetSurveyNpsToShowResponse (

    @SerialName(value = "survey")
    val survey: SurveyNps

)
