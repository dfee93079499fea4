/*
 * Carries star-rating state; the defaults give five stars, no selection (index -1), and no delay
 * or animation for any star.
 */
package com.torletor.platform.main.android.viewstate

data class RatingStarsData(
    val ratingStarSize: Int = 5,
    val indexOfSelectedRating: Int = -1,
    val isRatingUp: Boolean = false,
    val delays: List<Long> = List(5) { 0L },
    val withAnimation: List<Boolean> = List(5) { false }
)
