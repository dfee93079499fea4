/*
 * Serializable discount method that pairs a slug and a cart item with a rate kept as a string.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required, since no property has a default.
 */
@Serializable
internal data class DiscountMethodDto(
    @SerialName("discount_slug") val discountSlug: DiscountSlugDto,
    @SerialName("discount_rate") val discountRate: String,
    @SerialName("discount_cart_item") val discountCart: DiscountCartDto
)
