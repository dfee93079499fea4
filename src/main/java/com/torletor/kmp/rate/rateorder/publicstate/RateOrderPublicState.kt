/*
 * Holds one snapshot of the rate-order screen: star state, saved and in-progress comment, chosen
 * and offered feedback options, and loading and sending flags.
 */
package com.torletor.kmp.rate.rateorder.publicstate

import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption

data class RateOrderPublicState(
    val ratingStarsState: RateOrderState.RatingStarsState,
    val savedComment: String,
    val unsavedComment: String,
    val selectedImprovementOptions: List<StartRateFeedbackOption>,
    val isFeedbackLoading: Boolean,
    val feedbackOptions: List<StartRateFeedbackOption>,
    val isRateSending: Boolean,
    val isNewRate: Boolean,
)
