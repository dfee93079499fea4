package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Add review complaint response
 */
@Serializable
data class AddReviewComplaintResponse(

    @SerialName(value = "result")
    val result: kotlin.Boolean? = null

)
