/*
 * Holds an item's quantity and unit alongside its sale quantity and unit, read from and written to
 * JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class CatalogItemUnits (

    @SerialName(value = "itemUnitQuantity")
    val itemUnitQuantity: Float,

    @SerialName(value = "saleUnitQuantity")
    val saleUnitQuantity: Float,

    @SerialName(value = "itemUnit")
    val itemUnit: String,

    @SerialName(value = "saleUnit")
    val saleUnit: String

)
