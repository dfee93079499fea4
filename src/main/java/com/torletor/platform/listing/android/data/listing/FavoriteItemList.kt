/*
 * Models one favorite-list entry that kotlinx.serialization maps to and from JSON with capitalized
 * keys.
 */
package com.torletor.platform.listing.android.data.listing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five fields are non-null and have no defaults, so decoding fails if any key is absent.
 */
@Serializable
data class FavoriteItemList(
    @SerialName("Id") val id: String,
    @SerialName("Title") val title: String,
    @SerialName("FavoriteCategoryId") val favoriteCategoryId: String,
    @SerialName("GoodsItemId") val goodsItemId: String,
    @SerialName("OriginalId") val originalId: String
)
