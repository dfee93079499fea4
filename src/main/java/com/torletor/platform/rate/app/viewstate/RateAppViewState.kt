/*
 * Immutable UI state for the rate-app screen: star data plus show flags that RateAppScreenContent
 * checks to choose the dialog or bottom sheet.
 */
package com.torletor.platform.rate.app.viewstate

import com.torletor.uikit.components.RatingStars

data class RateAppViewState(
    val ratingStarsData: RatingStars.RatingStarsData,
    val rateAppDialogViewState: RateAppDialogViewState,
    val rateAppBottomSheetViewState: RateAppBottomSheetViewState
) {

    data class RateAppDialogViewState(
        val isShow: Boolean
    )

    data class RateAppBottomSheetViewState(
        val isShow: Boolean
    )
}
