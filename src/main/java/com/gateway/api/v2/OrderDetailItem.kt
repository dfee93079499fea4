/*
 * Serializable order line item holding price, weight-price, quantity, unit and favorite data, with
 * optional previous price and quantity.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailItem(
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
    val oldQuantity: Double? = null
) {

    @Serializable
    enum class BaseUnit(val value: String) {
        ST("ST"),
        KG("KG")
    }
}
