/*
 * Holds a serializable badge whose title is required; absent optional fields decode as null, and
 * textColor uses the serial key TextColor.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeDto(
    val title: String,
    val backgroundColor: String? = null,
    @SerialName("TextColor") val textColor: String? = null,
    val tooltip: Tooltip? = null,
)
