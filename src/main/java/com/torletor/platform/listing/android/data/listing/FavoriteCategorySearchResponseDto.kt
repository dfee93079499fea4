/*
 * Describes the favorite category search reply as a header and body, mapped from capitalized JSON
 * keys by kotlinx.serialization.
 */
package com.torletor.platform.listing.android.data.listing

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FavoriteCategorySearchResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: FavoriteCategorySearchResponseBodyDto,
) {

    /**
     * The category list is transient: decoding leaves it empty and encoding omits it, so only
     * FavoriteItemList comes from JSON.
     */
    @Serializable
    data class FavoriteCategorySearchResponseBodyDto(
        @SerialName("FavoriteItemList")
        val favoriteItemList: List<FavoriteItemList>,
        @Transient
        val favoriteCategoryList: List<FavoriteCategoryList> = emptyList(),
    )
}
