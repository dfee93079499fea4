package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.uikit.components.RatingStars

internal class RatingChangeHandler(
    private val data: RatingStars.RatingStarsData,
    private val function: (RateOrderIntent) -> Unit
) : (Int) -> Unit {
    override fun invoke(ratingValue: Int) {
        // Tapping the star that is already selected emits nothing, so repeated taps never resend
        // the same evaluation.
        if (ratingValue != data.indexOfSelectedRating) {
            // The selected index is zero-based; the evaluation is sent as a 1-based rating.
            function(RateOrderIntent.EvaluateOrder(ratingValue + 1))
            function(RateOrderIntent.OrderRateChanged(ratingValue))
        }
    }
}
