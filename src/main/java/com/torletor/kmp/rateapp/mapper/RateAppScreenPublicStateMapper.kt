/*
 * Flattens internal rate-app state into the public screen state, reading only the dialog flag and
 * the star-rating fields.
 */
package com.torletor.kmp.rateapp.mapper

import com.torletor.kmp.rateapp.mvi.RateAppState
import com.torletor.kmp.rateapp.publicstate.RateAppScreenPublicState

fun RateAppState.toPublicState(): RateAppScreenPublicState = RateAppScreenPublicState(
    showsSupportDialog = rateAppDialogState.isShowDialog,
    selectedRating = ratingStarsState.indexOfSelectedRating,
    starCount = ratingStarsState.ratingStarSize,
    isRatingUp = ratingStarsState.isRatingUp,
    delays = ratingStarsState.delays,
    withAnimation = ratingStarsState.withAnimation,
)
