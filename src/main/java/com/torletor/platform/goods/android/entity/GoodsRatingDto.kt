/*
 * Maps a rating object with JSON keys "Rate" and "Votes" onto the domain GoodsRating, copying both
 * values unchanged.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.GoodsRating
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoodsRatingDto(
    @SerialName("Rate") val rate: Float,
    @SerialName("Votes") val votes: Int
) {

    fun toDomain() = GoodsRating(
        rate = rate,
        votes = votes
    )

}
