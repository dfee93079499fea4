/*
 * Models a slider: a title, text and a list of slides.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so decoding needs every key.
 */
@Serializable

data class Slider (

    @SerialName(value = "title")
    val title: String,

    @SerialName(value = "text")
    val text: String,

    @SerialName(value = "slides")
    val slides: kotlin.collections.List<SliderSlidesInner>

)
