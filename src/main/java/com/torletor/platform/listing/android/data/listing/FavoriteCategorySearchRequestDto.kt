/*
 * Describes a serializable request whose JSON nests a header under "Head" and a body under "Body",
 * with the body carrying one FavoriteItem flag inside a "Return" object.
 */
package com.torletor.platform.listing.android.data.listing

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FavoriteCategorySearchRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: FavoriteCategorySearchRequestBodyDto
) {
    @Serializable
    internal data class FavoriteCategorySearchRequestBodyDto(
        @SerialName("Return")
        val returnDto: ReturnDto
    ) {
        /**
         * The JSON keys come from SerialName, not the Kotlin property names, so a true flag is
         * written as {"Return": {"FavoriteItem": true}} inside "Body".
         */
        @Serializable
        internal data class ReturnDto(
            @SerialName("FavoriteItem")
            val favoriteItem: Boolean
        )
    }
}
