/*
 * Serializable request body for adding a goods item to the cart in a given quantity.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are capitalized through SerialName, except carouselExcludeAdded, which keeps its Kotlin
 * property name.
 */
@Serializable
internal data class CartItemAddRequestBodyDto(
    @SerialName("GoodsItemId") val goodsItemId: String,
    @SerialName("Quantity") val quantity: Int,
    @SerialName("Return") val cartReturn: CartReturnDto,
    val carouselExcludeAdded: Boolean
)
