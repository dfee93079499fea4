/*
 * Models a cart icon badge as two required strings, read from JSON keys Url and Position.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemBadgeForCartIcon(

    @SerialName(value = "Url") val url: String,

    @SerialName(value = "Position") val position: String

)
