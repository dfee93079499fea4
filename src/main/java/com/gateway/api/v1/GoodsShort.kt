/*
 * Compact goods record read from and written to JSON through kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys map to properties, backticks let the keyword package be a name, and missing
 * images, badges or rating decode as null.
 */
@Serializable
data class GoodsShort(
    val id: Int,
    val name: String,

    @SerialName ("package")
    val `package`: String,

    @SerialName("is_adult")
    val isAdult: Boolean,

    @SerialName("is_blocked_for_sale")
    val isBlockedForSale: Boolean,

    val images: List<GoodsImage>? = null,
    val badges: List<GoodsBadgesItem>? = null,
    val rating: GoodsRating? = null,
)
