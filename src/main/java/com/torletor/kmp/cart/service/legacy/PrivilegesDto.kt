/*
 * Holds one privilege entry read from JSON with capitalized keys mapped by SerialName; no property
 * has a default, so every key must be present.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivilegesDto(
    @SerialName("OriginalId") val originalId: Int,
    @SerialName("Quantity") val quantity: Int,
    @SerialName("Name") val name: String,
    @SerialName("ImageSmallUrl") val imageSmallUrl: String,
    @SerialName("ImagePreviewUrl") val imagePreviewUrl: String,
)
