/*
 * Serializable popup button data; textColor reads from the JSON key text_color.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PopupButton(

    val link: String,

    val text: String,

    val color: String,

    @SerialName(value = "text_color")
    val textColor: String
)
