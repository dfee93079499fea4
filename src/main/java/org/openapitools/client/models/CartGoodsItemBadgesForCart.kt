/*
 * Holds a cart item's badges as two required lists, read from the JSON keys "Discount" and
 * "Image".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemBadgesForCart (

    @SerialName("Discount")
    val discount: List<CartGoodsItemBadgeForCart>,

    @SerialName("Image")
    val image: List<CartGoodsItemBadgeForCart>

)
