/*
 * Holds the body of a cart item modify request, serialized with capitalized JSON keys such as
 * GoodsItemId.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * carouselExcludeAdded has no SerialName, so its JSON key stays the camelCase property name.
 */
@Serializable
data class CartItemModifyRequestBodyDto(
    @SerialName("Chips")
    val chips: Int,
    @SerialName("GoodsItemId")
    val goodsItemId: String,
    @SerialName("Quantity")
    val quantity: Int,
    @SerialName("Return")
    val cartReturn: CartReturnDto,
    val carouselExcludeAdded: Boolean
)
