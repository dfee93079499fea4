/*
 * Holds the whole immutable screen state: order identity and entry options, the goods and payment
 * summary, delivery details, tip and contact data for the picker and the courier, feedback
 * options, and the rating stars state.
 */
package com.torletor.kmp.rate.startrate.mvi

data class StartRateState(

    val orderId: String,
    val source: StartRateEntrySource,
    val autoShow: Boolean,
    val fullScreen: Boolean,
    val goalsId: String?,

    val isNewRate: Boolean,

    val goodsPictures: List<String>,
    val goodsCount: Int,
    val paySum: String,

    val deliveryDateMillis: Long,
    val deliveryType: String?,
    val isOfflinePurchase: Boolean,
    val locationFormat: String?,
    val stateCode: String?,

    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,

    val feedbackOptions: List<StartRateFeedbackOption>,
    val ratingStarsState: RatingStarsState

) {

    /**
     * Nested state for the rating stars. The model passes the whole object unchanged into the
     * public state.
     */
    data class RatingStarsState(
        val ratingStarSize: Int,
        val indexOfSelectedRating: Int,
        val isRatingUp: Boolean,
        val delays: List<Long>,
        val withAnimation: List<Boolean>,
    )
}
