/*
 * Serializable popup button data, where textColor is read and written under the JSON key
 * text_color.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PopupButton(
    val link: String,
    val text: String,
    val color: String,
    @SerialName("text_color") val textColor: String,
)
