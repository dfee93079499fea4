/*
 * Models one line item of an order detail response for kotlinx.serialization, with pricing,
 * quantity, unit and favorite data, plus optional earlier values and replacement items.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the last three properties have null defaults, so they may be missing from the input; any
 * other missing property makes decoding fail.
 */
@Serializable
data class OrderDetailResponseItemsInner(
    val id: kotlin.Int,
    val slug: kotlin.String,
    val name: kotlin.String,
    val imageUrl: kotlin.String,
    val price: kotlin.Double,
    val priceWeight: kotlin.Double,
    val totalPrice: kotlin.Double,
    val quantity: kotlin.Double,
    val isWeight: kotlin.Boolean,
    val baseUnit: BaseUnit,
    val isFavorite: kotlin.Boolean,
    val oldPrice: kotlin.Double? = null,
    val oldQuantity: kotlin.Double? = null,
    val replacementItem: kotlin.collections.List<OrderDetailItem>? = null
) {

    /**
     * Values: ST,KG
     */
    @Serializable
    enum class BaseUnit(val value: kotlin.String) {
        /**
         * SerialName fixes the serialized string for each constant, so renaming a constant leaves
         * the serialized value unchanged.
         */
        @SerialName(value = "ST") ST("ST"),
        @SerialName(value = "KG") KG("KG")
    }

}
