/*
 * Groups a cart item's badges into discount and image lists; both keys are required during
 * deserialization, though an empty list is accepted.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemBadges(

    @SerialName(value = "Discount") val discount: kotlin.collections.List<CartGoodsItemBadge>,

    @SerialName(value = "Image") val image: kotlin.collections.List<CartGoodsItemBadge>

)
