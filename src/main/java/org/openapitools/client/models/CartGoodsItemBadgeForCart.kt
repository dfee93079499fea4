/*
 * Models a cart badge with a required title and background color, plus an optional text color and
 * icon that default to null when their keys are absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title and BackgroundColor have no defaults, so decoding fails if either key is missing.
 */
@Serializable

data class CartGoodsItemBadgeForCart(
    @SerialName(value = "Title") val title: kotlin.String,

    @SerialName(value = "BackgroundColor") val backgroundColor: kotlin.String,

    @SerialName(value = "TextColor") val textColor: kotlin.String? = null,

    @SerialName(value = "Icon") val icon: CartGoodsItemBadgeForCartIcon? = null
)
