/*
 * Copies the internal rating state into its public form field by field; the selected improvement
 * options go through toList, so the public state always gets a List.
 */
package com.torletor.kmp.rate.rateorder.mapper

import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.rateorder.publicstate.RateOrderPublicState

fun RateOrderState.toPublicState(): RateOrderPublicState = RateOrderPublicState(
    ratingStarsState = ratingStarsState,
    savedComment = savedComment,
    unsavedComment = unsavedComment,
    selectedImprovementOptions = selectedImprovementOptions.toList(),
    isFeedbackLoading = isFeedbackLoading,
    feedbackOptions = feedbackOptions,
    isRateSending = isRateSending,
    isNewRate = isNewRate,
)
