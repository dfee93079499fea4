/*
 * Serializable pair of a Long relation id and a name, both required when decoded.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class VideoReviewTypeWidget (

    @SerialName(value = "relationId")
    val relationId: kotlin.Long,

    @SerialName(value = "name")
    val name: kotlin.String

)
