/*
 * Models a badge with a required title and background color, read from the JSON keys Title and
 * BackgroundColor.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CartGoodsItemBadge(
    @SerialName(value = "Title") val title: kotlin.String,

    @SerialName(value = "BackgroundColor") val backgroundColor: kotlin.String
)
