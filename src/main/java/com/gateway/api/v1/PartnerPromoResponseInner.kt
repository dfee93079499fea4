/*
 * Describes one entry of a partner promo response for kotlinx.serialization, mapping the
 * capitalized JSON keys onto Kotlin properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless the JSON has all seven leading keys, because they have no defaults; the
 * four trailing nullable fields become null when their keys are absent.
 */
@Suppress("unused")
@Serializable
data class PartnerPromoResponseInner(
    @SerialName("Id") val id: String,
    @SerialName("Image") val image: String,
    @SerialName("IsSet") val isSet: Boolean,
    @SerialName("PlaceName") val placeName: String,
    @SerialName("Rating") val rating: String,
    @SerialName("RouteType") val routeType: String,
    @SerialName("Title") val title: String,
    @SerialName("GoodsItemId") val goodsItemId: String? = null,
    @SerialName("Href") val href: String? = null,
    @SerialName("PromoactionId") val promoactionId: String? = null,
    @SerialName("PromoactionLanding") val promoactionLanding: String? = null,
)
