/*
 * Holds one property record that kotlinx.serialization reads from or writes to JSON, with each
 * field bound to a capitalized key.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Six fields must be present when decoding, and the last three become null when their keys are
 * absent.
 */
@Serializable
data class CartGoodsItemPropertyList (
    @SerialName("Id") val id: String,
    @SerialName("Title") val title: String,
    @SerialName("PropertyTypeId") val propertyTypeId: Int,
    @SerialName("ItemId") val itemId: String,
    @SerialName("Value") val value: String,
    @SerialName("ValueId") val valueId: Int,
    @SerialName("BlockType") val blockType: String? = null,
    @SerialName("PropertyCatalogueVisible") val propertyCatalogueVisible: Boolean? = null,
    @SerialName("PropertyCatalogueOrdering") val propertyCatalogueOrdering: Int? = null
)
