/*
 * Serializable model of one attribute value, linked to an item through itemId.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys item_id and image_url map to camelCase properties.
 */
@Serializable
data class CatalogItemMulticardAttributeValue (

    val id: Long,
    val name: String,
    val selected: Boolean,
    val selectable: Boolean,
    @SerialName(value = "item_id")
    val itemId: Long,
    @SerialName(value = "image_url")
    val imageUrl: String

)
