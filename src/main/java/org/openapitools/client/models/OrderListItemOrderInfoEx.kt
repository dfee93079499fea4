/*
 * Describes one order line as a serializable record of optional fields, which
 * kotlinx.serialization maps to and from JSON objects using the key given in each SerialName.
 * Every property is nullable and defaults to null, so a JSON object that lacks any of these keys
 * still decodes, and callers must null-check each value before use. The replacementItem field
 * nests another line of type OrderListItemOrderInfo, which is decoded through that type's own
 * serializer.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer binds each property to its SerialName key rather than its Kotlin
 * name, so a property can be renamed without changing the JSON. With the library's default Json
 * settings, properties still equal to their null default are left out when encoding.
 */
@Serializable
data class OrderListItemOrderInfoEx (

    @SerialName("id")
    val id: String? = null,

    @SerialName("uniqueId")
    val uniqueId: String? = null,

    @SerialName("imageSmallUrl")
    val imageSmallUrl: String? = null,

    @SerialName("imageUrl")
    val imageUrl: String? = null,

    @SerialName("originalId")
    val originalId: String? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("price")
    val price: Double? = null,

    @SerialName("priceRegular")
    val priceRegular: Double? = null,

    @SerialName("quantity")
    val quantity: Double? = null,

    @SerialName("numerator")
    val numerator: Int? = null,

    @SerialName("denominator")
    val denominator: Int? = null,

    @SerialName("quantityOrigin")
    val quantityOrigin: String? = null,

    @SerialName("priceSold")
    val priceSold: Double? = null,

    @SerialName("priceWeight")
    val priceWeight: Double? = null,

    @SerialName("priceWeightSold")
    val priceWeightSold: Double? = null,

    @SerialName("baseUnit")
    val baseUnit: String? = null,

    @SerialName("flagWeightGood")
    val flagWeightGood: String? = null,

    @SerialName("positionValue")
    val positionValue: Double? = null,

    @SerialName("chips")
    val chips: String? = null,

    @SerialName("chipsDiscount")
    val chipsDiscount: String? = null,

    @SerialName("originalNumerator")
    val originalNumerator: Int? = null,

    @SerialName("originalDenominator")
    val originalDenominator: Int? = null,

    @SerialName("barcode")
    val barcode: String? = null,

    @SerialName("priceTotal")
    val priceTotal: Double? = null,

    @SerialName("isSellersSku")
    val isSellersSku: Boolean? = null,

    @SerialName("replacementType")
    val replacementType: Int? = null,

    @SerialName("oldQuantity")
    val oldQuantity: Double? = null,

    @SerialName("oldPrice")
    val oldPrice: Double? = null,

    @SerialName("markings")
    val markings: String? = null,

    @SerialName("markingRequestTs")
    val markingRequestTs: Long? = null,

    @SerialName("markingRequestId")
    val markingRequestId: String? = null,

    @SerialName("replacementItem")
    val replacementItem: OrderListItemOrderInfo? = null

)
