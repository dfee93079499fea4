/*
 * Serializable privilege entry whose capitalized JSON keys map onto camel-case properties; all
 * five fields are required, since none has a default.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivilegeItem(
    @SerialName(value = "OriginalId")
    val originalId: Int,
    @SerialName(value = "Quantity")
    val quantity: Int,
    @SerialName(value = "Name")
    val name: String,
    @SerialName(value = "ImageSmallUrl")
    val imageSmallUrl: String,
    @SerialName(value = "ImagePreviewUrl")
    val imagePreviewUrl: String
)
