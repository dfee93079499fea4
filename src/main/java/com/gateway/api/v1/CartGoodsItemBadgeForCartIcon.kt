/*
 * Holds a badge's url and position as plain strings, read from and written to the serialized keys
 * Url and Position.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemBadgeForCartIcon(
    @SerialName("Url") val url: String,
    @SerialName("Position") val position: String
)
