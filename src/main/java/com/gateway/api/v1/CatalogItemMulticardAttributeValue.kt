/*
 * Serializable attribute value with selected and selectable flags; JSON keys item_id and image_url
 * map to itemId and imageUrl.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemMulticardAttributeValue (
    val id: Long,
    val name: String,
    val selected: Boolean,
    val selectable: Boolean,
    @SerialName("item_id")
    val itemId: Long,
    @SerialName("image_url")
    val imageUrl: String,
)
