/*
 * Reads a goods rating from JSON fields "Rate" and "Votes" and converts it to the domain
 * GoodsRating.
 */
package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.goods.GoodsRating
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoodsRatingDto(
    @SerialName("Rate")
    val rate: Float,
    @SerialName("Votes")
    val votes: Int,
) {
    /**
     * Passes both values through positionally and unchanged, with no range check on rate or votes.
     */
    fun toDomain(): GoodsRating = GoodsRating(
        rate,
        votes,
    )
}
