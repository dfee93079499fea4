package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id Идентификатор задания
 */
@Serializable

data class RequirementDraftAddResponse (

    /* Идентификатор задания */
    @SerialName(value = "id") val id: String

)
