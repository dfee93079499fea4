/*
 * Read-only snapshot of the rate-app screen: dialog flag, chosen rating, per-star animation
 * timing.
 */
package com.torletor.kmp.rateapp.publicstate

data class RateAppScreenPublicState(
    val showsSupportDialog: Boolean,
    val selectedRating: Int,
    val starCount: Int,
    val isRatingUp: Boolean,
    val delays: List<Long>,
    val withAnimation: List<Boolean>,
)
