/*
 * Converts the shared public state into RateAppViewState for the Compose UI.
 */
package com.torletor.platform.rate.app.viewstate

import com.torletor.kmp.rateapp.publicstate.RateAppScreenPublicState
import com.torletor.uikit.components.RatingStars

/**
 * selectedRating is decremented into indexOfSelectedRating, so 3 becomes 2. The sheet flag is the
 * negation of showsSupportDialog, so exactly one flag is set.
 */
fun RateAppScreenPublicState.toViewState(): RateAppViewState = RateAppViewState(
    ratingStarsData = RatingStars.RatingStarsData(
        ratingStarSize = this.starCount,
        indexOfSelectedRating = this.selectedRating.dec(),
        isRatingUp = this.isRatingUp,
        delays = this.delays,
        withAnimation = this.withAnimation
    ),
    rateAppDialogViewState = RateAppViewState.RateAppDialogViewState(
        isShow = this.showsSupportDialog
    ),
    rateAppBottomSheetViewState = RateAppViewState.RateAppBottomSheetViewState(
        isShow = this.showsSupportDialog.not()
    )
)
