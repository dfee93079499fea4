/*
 * Describes one priced unit of a cart goods item, read from JSON keys in capitalized form.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if UnitType, Price or UnitName is absent, while a missing OldPrice or Type
 * becomes null.
 */
@Serializable
data class CartGoodsItemUnit(

    @SerialName("UnitType")
    val unitType: String,

    @SerialName("Price")
    val price: Double,

    @SerialName("UnitName")
    val unitName: String,

    @SerialName("OldPrice")
    val oldPrice: Double? = null,

    @SerialName("Type")
    val type: String? = null,
)
