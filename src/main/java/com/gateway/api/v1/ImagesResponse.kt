/*
 * Wraps a JSON response whose "images" key holds a required list of entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImagesResponse(

    @SerialName(value = "images")
    val images: List<ImagesResponseImagesInner>,

    )
