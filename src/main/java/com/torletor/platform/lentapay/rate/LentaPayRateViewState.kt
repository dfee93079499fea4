/*
 * Immutable view state for the rate sheet: star rating data and question title.
 */
package com.torletor.platform.lentapay.rate

import com.torletor.uikit.components.RatingStars

data class LentaPayRateViewState(
    val starsData: RatingStars.RatingStarsData,
    val title: String
)
