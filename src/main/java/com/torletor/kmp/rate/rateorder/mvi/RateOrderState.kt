/*
 * Models the whole order-rating screen as one immutable value: order and delivery details, picker
 * and courier contacts, the star rating, saved and in-progress comment text, chosen improvement
 * options, and loading or sending flags. Because these are data classes, changes are made with
 * copy, and equality compares every field, including the nested star state.
 */
package com.torletor.kmp.rate.rateorder.mvi

import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption

data class RateOrderState(
    val orderId: String,
    val source: StartRateEntrySource,
    val goalsId: String?,
    val isNewRate: Boolean,
    val goodsCount: Int,
    val paySum: String,
    val deliveryDateMillis: Long,
    val deliveryType: String?,
    val stateCode: String?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val screenMode: RateOrderScreenMode,
    val isOfflinePurchase: Boolean,
    val locationFormat: String?,
    val ratingStarsState: RatingStarsState,
    val savedComment: String,
    val unsavedComment: String,
    val selectedImprovementOptions: Set<StartRateFeedbackOption>,
    val isFeedbackLoading: Boolean,
    val feedbackOptions: List<StartRateFeedbackOption>,
    val isRateSending: Boolean,
    val velroVioEnabled: Boolean,
) {
    /**
     * Settings for the star widget; delays and withAnimation are separate lists, so nothing here
     * keeps their lengths equal.
     */
    data class RatingStarsState(
        val ratingStarSize: Int,
        val indexOfSelectedRating: Int,
        val isRatingUp: Boolean,
        val delays: List<Long>,
        val withAnimation: List<Boolean>,
    )
}
