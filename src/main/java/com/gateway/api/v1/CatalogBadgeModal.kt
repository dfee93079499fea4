/*
 * Modal payload for a badge: button_title is required when decoding, while text and image_url may
 * be absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogBadgeModal(
    @SerialName("button_title") val buttonTitle: String,
    val text: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
)
