/*
 * Holds one order line item for kotlinx serialization: pricing, quantity, unit, favorite flag, and
 * optional earlier price, earlier quantity and replacement items.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be missing when decoding; all others are required.
 */
@Serializable
data class OrderDetailResponseItemsInner (

    val id: Int,
    val slug: String,
    val name: String,
    val imageUrl: String,
    val price: Double,
    val priceWeight: Double,
    val totalPrice: Double,
    val quantity: Double,
    val isWeight: Boolean,
    val baseUnit: BaseUnit,
    val isFavorite: Boolean,
    val oldPrice: Double? = null,
    val oldQuantity: Double? = null,

    val replacementItem: List<OrderDetailItem>? = null,

) {
    /**
     * Values: ST,KG
     */
    @Serializable
    enum class BaseUnit(val value: String) {
        /**
         * Encoded by constant name, which matches value here.
         */
        ST("ST"),
        KG("KG");

    }

}
