/*
 * Models one slide: a required image plus optional title and text.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing title or text key decodes as null.
 */
@Serializable

data class SliderSlidesInner (

    @SerialName(value = "image")
    val image: String,

    @SerialName(value = "title")
    val title: String? = null,

    @SerialName(value = "text")
    val text: String? = null

)
