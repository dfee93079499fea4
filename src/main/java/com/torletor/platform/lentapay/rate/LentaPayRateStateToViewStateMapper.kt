/*
 * Converts the store's rate state into the view state. Star fields are copied one-to-one into
 * RatingStarsData, and the title is a fixed string resource read through the held Context. Because
 * it is a function type, it is passed straight to Flow.map.
 */
package com.torletor.platform.lentapay.rate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateState
import com.torletor.uikit.components.RatingStars

class LentaPayRateStateToViewStateMapper(
    private val context: Context
) : (LentaPayRateState) -> LentaPayRateViewState {

    override fun invoke(state: LentaPayRateState) = LentaPayRateViewState(
        starsData = RatingStars.RatingStarsData(
            ratingStarSize = state.ratingStarSize,
            indexOfSelectedRating = state.indexOfSelectedRating,
            isRatingUp = state.isRatingUp,
            delays = state.delays,
            withAnimation = state.withAnimation
        ),
        title = context.getString(R.string.sbp_rate_sbp_question)
    )
}
