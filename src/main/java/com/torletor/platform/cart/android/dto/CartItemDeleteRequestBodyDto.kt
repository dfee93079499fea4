/*
 * Serializable body for removing a goods item from the cart; unlike the add body, it carries no
 * quantity.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItemDeleteRequestBodyDto(
    @SerialName("GoodsItemId") val goodsItemId: String,
    @SerialName("Return") val cartReturn: CartReturnDto,
    val carouselExcludeAdded: Boolean
)
