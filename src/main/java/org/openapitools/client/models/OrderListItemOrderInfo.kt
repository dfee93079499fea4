/*
 * Describes one item in an order as a kotlinx.serialization model, matching each Kotlin property
 * to a JSON key through @SerialName. Prices and quantities are Double, while the numerator and
 * denominator pairs and their original variants are Int. The class holds data only, with no
 * methods or checks of its own. Every field is nullable, so callers must handle null for each one.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderListItemOrderInfo (

    @SerialName(value = "id")
    val id: String? = null,

    @SerialName(value = "uniqueId")
    val uniqueId: String? = null,

    @SerialName(value = "imageSmallUrl")
    val imageSmallUrl: String? = null,

    @SerialName(value = "imageUrl")
    val imageUrl: String? = null,

    @SerialName(value = "originalId")
    val originalId: String? = null,

    @SerialName(value = "name")
    val name: String? = null,

    @SerialName(value = "price")
    val price: Double? = null,

    @SerialName(value = "priceRegular")
    val priceRegular: Double? = null,

    @SerialName(value = "quantity")
    val quantity: Double? = null,

    @SerialName(value = "numerator")
    val numerator: Int? = null,

    @SerialName(value = "denominator")
    val denominator: Int? = null,

    @SerialName(value = "quantityOrigin")
    val quantityOrigin: String? = null,

    @SerialName(value = "priceSold")
    val priceSold: Double? = null,

    @SerialName(value = "priceWeight")
    val priceWeight: Double? = null,

    @SerialName(value = "priceWeightSold")
    val priceWeightSold: Double? = null,

    @SerialName(value = "baseUnit")
    val baseUnit: String? = null,

    @SerialName(value = "flagWeightGood")
    val flagWeightGood: String? = null,

    @SerialName(value = "positionValue")
    val positionValue: Double? = null,

    @SerialName(value = "chips")
    val chips: String? = null,

    @SerialName(value = "chipsDiscount")
    val chipsDiscount: String? = null,

    @SerialName(value = "originalNumerator")
    val originalNumerator: Int? = null,

    @SerialName(value = "originalDenominator")
    val originalDenominator: Int? = null,

    @SerialName(value = "barcode")
    val barcode: String? = null,

    @SerialName(value = "priceTotal")
    val priceTotal: Double? = null,

    @SerialName(value = "isSellersSku")
    val isSellersSku: Boolean? = null,

    @SerialName(value = "replacementType")
    val replacementType: Int? = null,

    @SerialName(value = "oldQuantity")
    val oldQuantity: Double? = null,

    @SerialName(value = "oldPrice")
    val oldPrice: Double? = null

)
