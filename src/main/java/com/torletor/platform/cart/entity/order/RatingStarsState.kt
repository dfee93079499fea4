/*
 * Holds rating-star display state; the star count defaults to five.
 */
package com.torletor.platform.cart.entity.order

data class RatingStarsState(
    val ratingStarSize: Int = 5,
    val indexOfSelectedRating: Int,
    val isRatingUp: Boolean,
    val delays: List<Long>,
    val withAnimation: List<Boolean>
)
