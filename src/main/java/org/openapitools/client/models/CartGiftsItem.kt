/*
 * Describes one gift entry in a cart as decoded by kotlinx.serialization, which maps each
 * capitalized JSON key to a Kotlin property.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the ten properties is nullable or has a default, so decoding fails when any of their
 * keys is absent.
 */
@Serializable
data class CartGiftsItem (
    @SerialName("PromoactionId")
    val promoactionId: kotlin.Int,

    @SerialName("Id")
    val id: kotlin.String,

    @SerialName("FreeDelivery")
    val freeDelivery: kotlin.Boolean,

    @SerialName("ShowInSmallCart")
    val showInSmallCart: kotlin.Boolean,

    @SerialName("TextHead")
    val textHead: kotlin.String,

    @SerialName("Description")
    val description: kotlin.String,

    @SerialName("Name")
    val name: kotlin.String,

    @SerialName("Slug")
    val slug: kotlin.String,

    @SerialName("GoodsCategoryId")
    val goodsCategoryId: kotlin.String,

    @SerialName("ImageUrl")
    val imageUrl: kotlin.String
)
