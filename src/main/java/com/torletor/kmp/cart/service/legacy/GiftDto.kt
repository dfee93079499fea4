package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are required and non-null, so decoding fails on a missing or null key. FreeDelivery
 * and ShowInSmallCart are kept as Int, not Boolean.
 */
@Serializable
data class GiftDto(
    @SerialName("PromoactionId") val promoactionId: Int,
    @SerialName("Id") val id: String,
    @SerialName("FreeDelivery") val freeDelivery: Int,
    @SerialName("ShowInSmallCart") val showInSmallCart: Int,
    @SerialName("TextHead") val textHead: String,
    @SerialName("Description") val description: String,
    @SerialName("Name") val name: String,
    @SerialName("Slug") val slug: String,
    @SerialName("GoodsCategoryId") val goodsCategoryId: String,
    @SerialName("ImageUrl") val imageUrl: String
)
