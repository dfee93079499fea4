/*
 * Carries an item's price amounts as serializable data; only regular is required, and every other
 * field defaults to null when missing.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemPrices(
    val regular: Long,
    @SerialName("final") val `final`: Long? = null,
    val cart: Long? = null,
    val finalPerUnit: Long? = null,
    val cartPerUnit: Long? = null,
    val finalPerQuant: Long? = null,
    val promotionDiscount: Long? = null,
    val promocodeDiscount: Long? = null,
    val chipsDiscount: Long? = null,
    val pointsValue: Long? = null,
)
