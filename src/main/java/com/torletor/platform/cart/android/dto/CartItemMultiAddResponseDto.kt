/*
 * Models a JSON response carrying a cart list and three goods-item lists, each read from a
 * capitalised key.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.dto.cart.CartDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every list defaults to null, so a response missing any key still decodes, and callers must treat
 * null apart from empty.
 */
@Serializable
data class CartItemMultiAddResponseDto(
    @SerialName("CartList")
    val cartList: List<CartDto>? = null,
    @SerialName("GoodsItemList")
    val goodsItemList: List<GoodsItemDto>? = null,
    @SerialName("GoodsRecommendationList")
    val goodsRecommendationList: List<GoodsItemDto>? = null,
    @SerialName("GoodsCarouselList")
    val goodsCarouselList: List<GoodsItemDto>? = null,
)
