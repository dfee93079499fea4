/*
 * Groups CartGoodsItemBadge entries into Discount and Image lists; neither property has a default,
 * so both keys must be present when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemBadges(
    @SerialName("Discount") val discount: List<CartGoodsItemBadge>,
    @SerialName("Image") val image: List<CartGoodsItemBadge>
)
