/*
 * Holds one purchased item as decoded from JSON by kotlinx.serialization, mapping PascalCase keys
 * onto Kotlin properties; the four BigDecimal fields are contextual, so the Json instance needs a
 * BigDecimal serializer registered in its serializers module.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails if any key is absent or null.
 */
@Serializable

data class PurchaseItem (

    @SerialName(value = "Id")
    val id: kotlin.String,

    @SerialName(value = "Name")
    val name: kotlin.String,

    @SerialName(value = "ImageSmallUrl")
    val imageSmallUrl: kotlin.String,

    @SerialName(value = "Price")
    @Contextual
    val price: java.math.BigDecimal,

    @SerialName(value = "Quantity")
    @Contextual
    val quantity: java.math.BigDecimal,

    @SerialName(value = "PriceWeight")
    @Contextual
    val priceWeight: java.math.BigDecimal,

    @SerialName(value = "FlagWeightGood")
    val flagWeightGood: kotlin.String,

    @SerialName(value = "PositionValue")
    @Contextual
    val positionValue: java.math.BigDecimal,

    @SerialName(value = "IsInFavorite")
    val isInFavorite: kotlin.Boolean

)
