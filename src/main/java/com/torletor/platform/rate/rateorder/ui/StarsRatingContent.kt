/*
 * Binds the rating-stars data and the intent sink for a later StarsRating composition; the data is
 * fixed when the instance is built.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.uikit.components.RatingStars

internal class StarsRatingContent(
    private val data: RatingStars.RatingStarsData,
    private val function: (RateOrderIntent) -> Unit
) {
    @Composable
    operator fun invoke() = StarsRating(data, function)
}
