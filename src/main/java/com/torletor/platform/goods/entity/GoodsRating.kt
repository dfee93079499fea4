/*
 * Holds a rating value together with its vote count.
 */
package com.torletor.platform.goods.entity

data class GoodsRating(
    val rate: Float,
    val votes: Int
)
