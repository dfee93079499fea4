/*
 * Describes a JSON payload holding a GoodsItemList array and a CartList of carts, mapping
 * capitalized keys to properties through SerialName. Every field defaults to null, so a missing
 * key becomes null.
 */
package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Goods items stay raw JsonElement values, so any item shape is accepted and left unparsed.
 */
@Serializable
class CartLookupBody(
    @SerialName("GoodsItemList")
    val goodsItemList: List<JsonElement>? = null,
    @SerialName("CartList")
    val cartList: List<Cart>? = null,
) {
    /**
     * Cart values are kept as JsonPrimitive, so a field may arrive as a string or a number.
     */
    @Serializable
    class Cart(
        @SerialName("UserId")
        val userId: JsonPrimitive? = null,
        @SerialName("TotalWeight")
        val totalWeight: JsonPrimitive? = null,
        @SerialName("BaseTotalCost")
        val baseTotalCost: JsonPrimitive? = null,
        @SerialName("TotalCost")
        val totalCost: JsonPrimitive? = null,
        @SerialName("DiscountValue")
        val discountValue: JsonPrimitive? = null,
    )
}
