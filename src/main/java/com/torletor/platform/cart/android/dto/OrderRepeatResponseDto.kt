/*
 * Models a serialized response of a header and a body holding optional cart, cart item and goods
 * lists, read via kotlinx.serialization from capitalized keys.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.dto.cart.CartDto
import com.torletor.platform.cart.android.dto.cart.CartItemDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Head and Body are non-null and have no defaults, so they must be present when decoding.
 */
@Serializable
data class OrderRepeatResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: OrderRepeatResponseBodyDto
) {
    /**
     * Each list is nullable, so callers must handle null as well as empty.
     */
    @Serializable
    data class OrderRepeatResponseBodyDto(
        @SerialName("CartList")
        val carts: List<CartDto>?,
        @SerialName("CartItemList")
        val cartItems: List<CartItemDto>?,
        @SerialName("GoodsItemList")
        val goods: List<GoodsItemDto>?,
    )
}
