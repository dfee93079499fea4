package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class CartItemBody(
    @SerialName("GoodsItemList")
    val goodsItemList: List<JsonElement>? = null,
    @SerialName("CartList")
    val cartList: List<CartLookupBody.Cart>? = null,
)
