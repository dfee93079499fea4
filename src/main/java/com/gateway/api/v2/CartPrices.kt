/*
 * Holds a cart's price breakdown as a kotlinx-serialization data class, with six required amounts
 * plus delivery price steps, and six optional amounts that fall back to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the first six keys is missing, while absent optional keys become null;
 * under default Json settings, null optional fields are left out when encoding.
 */
@Serializable
public data class CartPrices(
    @SerialName("totalPrice")
    val totalPrice: Long,
    @SerialName("basePrice")
    val basePrice: Long,
    @SerialName("cartPrice")
    val cartPrice: Long,
    @SerialName("cartPriceWithPoints")
    val cartPriceWithPoints: Long,
    @SerialName("totalDiscount")
    val totalDiscount: Long,
    @SerialName("deliveryPriceSteps")
    val deliveryPriceSteps: List<CartPricesDeliveryPriceStepsInner>,
    @SerialName("promotionDiscount")
    val promotionDiscount: Long? = null,
    @SerialName("promocodeDiscount")
    val promocodeDiscount: Long? = null,
    @SerialName("chipsDiscount")
    val chipsDiscount: Long? = null,
    @SerialName("pointsValue")
    val pointsValue: Long? = null,
    @SerialName("picking")
    val picking: Long? = null,
    @SerialName("delivery")
    val delivery: Long? = null,
)
