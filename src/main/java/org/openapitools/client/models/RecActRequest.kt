package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param legalEntityId ID of legal entity
 */
@Serializable

data class RecActRequest (

    /* ID of legal entity */
    @SerialName(value = "legalEntityId") val legalEntityId: kotlin.String? = null,

    @SerialName(value = "startdate") val startdate: kotlin.String? = null,

    @SerialName(value = "enddate") val enddate: kotlin.String? = null,

    @SerialName(value = "email") val email: kotlin.String? = null,

    @SerialName(value = "comment") val comment: kotlin.String? = null

)
