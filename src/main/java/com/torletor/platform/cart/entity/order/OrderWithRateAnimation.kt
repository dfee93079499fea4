/*
 * Pairs an order with its rating-star animation state and new-rating flag.
 */
package com.torletor.platform.cart.entity.order

data class OrderWithRateAnimation(
    val order: Order,
    val ratingStartState: RatingStarsState,
    val orderIsRatingNew: Boolean
)
