/*
 * Serializable record mapping capitalized JSON keys to camel-case properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title, Code and Description must be present; the three others default to null.
 */
@Serializable
data class State (
    @SerialName("Title") val title: String,
    @SerialName("Code") val code: String,
    @SerialName("Description") val description: String,
    @SerialName("DescriptionQr") val descriptionQr: String? = null,
    @SerialName("ButtonName") val buttonName: String? = null,
    @SerialName("Deeplink") val deeplink: String? = null
)
