/*
 * Serializable button model holding a link, label text and two colour strings; any field missing
 * from the JSON defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingFormConstructorBlockButton (

    @SerialName("url")
    val url: String? = null,

    @SerialName("text")
    val text: String? = null,

    @SerialName("textColor")
    val textColor: String? = null,

    @SerialName("color")
    val color: String? = null

)
