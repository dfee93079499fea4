package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param url Image URL
 * @param width Image width
 * @param height Image height
 */
@Serializable

data class Image (

    @SerialName(value = "id") val id: kotlin.Long,

    /* Image URL */
    @SerialName(value = "url") val url: String,

    /* Image width */
    @SerialName(value = "width") val width: kotlin.Long,

    /* Image height */
    @SerialName(value = "height") val height: kotlin.Long

)
