/*
 * Holds one property of a cart goods item as a serializable data class, mapping the PascalCase
 * JSON keys to Kotlin fields.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first six fields have no default, so decoding fails when their keys are missing, while the
 * last three default to null and may be absent.
 */
@Serializable

data class CartGoodsItemPropertyList (

    @SerialName("Id")
    val id: String,

    @SerialName("Title")
    val title: String,

    @SerialName("PropertyTypeId")
    val propertyTypeId: Int,

    @SerialName("ItemId")
    val itemId: String,

    @SerialName("Value")
    val value: String,

    @SerialName("ValueId")
    val valueId: Int,

    @SerialName("BlockType")
    val blockType: String? = null,

    @SerialName("PropertyCatalogueVisible")
    val propertyCatalogueVisible: Boolean? = null,

    @SerialName("PropertyCatalogueOrdering")
    val propertyCatalogueOrdering: Int? = null

)
