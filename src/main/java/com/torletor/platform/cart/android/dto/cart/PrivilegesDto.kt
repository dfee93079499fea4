/*
 * Maps a JSON object with capitalized keys onto an immutable serializable value holding an id, a
 * quantity, a name and two image URLs.
 */
package com.torletor.platform.cart.android.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding fails when any of the five keys is missing.
 */
@Serializable
data class PrivilegesDto(
    @SerialName("OriginalId")
    val originalId: Int,
    @SerialName("Quantity")
    val quantity: Int,
    @SerialName("Name")
    val name: String,
    @SerialName("ImageSmallUrl")
    val imageSmallUrl: String,
    @SerialName("ImagePreviewUrl")
    val imagePreviewUrl: String,
)
