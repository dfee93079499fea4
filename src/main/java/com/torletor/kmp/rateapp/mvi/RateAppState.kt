/*
 * Holds the screen's immutable state, combining star rating details, whether the dialog is shown
 * and whether the button is enabled.
 */
package com.torletor.kmp.rateapp.mvi

data class RateAppState (
    val ratingStarsState: RatingStarsState,
    val rateAppDialogState: RateAppDialogState,
    val isButtonEnabled: Boolean
) {
    data class RatingStarsState(
        val ratingStarSize: Int,
        val indexOfSelectedRating: Int,
        val isRatingUp: Boolean,
        val delays: List<Long>,
        val withAnimation: List<Boolean>
    )

    data class RateAppDialogState(
        val isShowDialog: Boolean
    )
}
