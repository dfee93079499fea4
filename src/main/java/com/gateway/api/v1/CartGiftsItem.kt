/*
 * Decodes one cart gift entry from PascalCase JSON keys: a promo action id, display text, slug,
 * category, image URL and delivery and small-cart flags.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so a missing or null key makes decoding throw.
 */
@Serializable
data class CartGiftsItem(
    @SerialName("PromoactionId") val promoactionId: Int,
    @SerialName("Id") val id: String,
    @SerialName("FreeDelivery") val freeDelivery: Boolean,
    @SerialName("ShowInSmallCart") val showInSmallCart: Boolean,
    @SerialName("TextHead") val textHead: String,
    @SerialName("Description") val description: String,
    @SerialName("Name") val name: String,
    @SerialName("Slug") val slug: String,
    @SerialName("GoodsCategoryId") val goodsCategoryId: String,
    @SerialName("ImageUrl") val imageUrl: String,
)
