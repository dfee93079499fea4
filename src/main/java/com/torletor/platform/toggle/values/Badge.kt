/*
 * Serializable badge read from JSON keys title, backgroundColor and tooltip; none has a default,
 * so each key is required when decoding.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    @SerialName("title")
    val title: String,
    @SerialName("backgroundColor")
    val backgroundColor: String,
    @SerialName("tooltip")
    val tooltip: Tooltip,
)
