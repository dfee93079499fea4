/*
 * Holds the rating screen's UI state: the star count, the selected star index, and per-star
 * animation delays and flags.
 */
package com.torletor.platform.lentapay.rate.mvi

data class LentaPayRateState(
    val ratingStarSize: Int,
    val indexOfSelectedRating: Int,
    val isRatingUp: Boolean,
    val delays: List<Long>,
    val withAnimation: List<Boolean>,
)
