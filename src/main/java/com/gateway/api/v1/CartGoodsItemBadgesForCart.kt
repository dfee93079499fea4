/*
 * Same Discount and Image grouping as CartGoodsItemBadges but with CartGoodsItemBadgeForCart
 * elements; both lists are non-null, though either may be empty.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemBadgesForCart(
    @SerialName("Discount") val discount: List<CartGoodsItemBadgeForCart>,
    @SerialName("Image") val image: List<CartGoodsItemBadgeForCart>
)
