/*
 * Reduces rate-app store effects to new state. Select rebuilds the star row's per-star delays and
 * animation flags so that the stars between the old and new rating change one after another.
 * ShowSupport opens the support dialog, and Public effects pass state through unchanged.
 */
package com.torletor.kmp.rateapp.reducer

import com.torletor.kmp.rateapp.mvi.RateAppState
import com.torletor.kmp.rateapp.mvi.RateAppStoreEffect

val rateAppScreenReducer: (RateAppStoreEffect, RateAppState) -> RateAppState = { effect, state ->
    when (effect) {
        is RateAppStoreEffect.Select -> {
            // Ratings are 1-based, star indexes are 0-based
            val selected = effect.rating - 1
            val ratingStarsState = state.ratingStarsState
            val oldSelected = ratingStarsState.indexOfSelectedRating
            val size = ratingStarsState.ratingStarSize
            // Stars outside the span between the old and new index keep delay 0 and no animation.
            val delays = MutableList(size) { 0L }
            val withAnimation = MutableList(size) { false }

            (0 until size).forEach { knownStar ->
                if (knownStar in oldSelected..selected) {
                    delays[knownStar] = (knownStar - oldSelected) * 100L
                    withAnimation[knownStar] = knownStar != oldSelected
                } else if (knownStar in oldSelected downTo selected) {
                    delays[knownStar] = (oldSelected - knownStar) * 100L
                    withAnimation[knownStar] = true
                }
            }

            // Reselecting the same rating counts as not rising.
            val isRatingUp = selected > oldSelected
            val ratingStarSize = ratingStarsState.ratingStarSize
            state.copy(
                ratingStarsState = RateAppState.RatingStarsState(
                    ratingStarSize = ratingStarSize,
                    indexOfSelectedRating = selected,
                    isRatingUp = isRatingUp,
                    delays = delays,
                    withAnimation = withAnimation,
                )
            )
        }
        RateAppStoreEffect.ShowSupport -> state.copy(
            rateAppDialogState = RateAppState.RateAppDialogState(true)
        )
        is RateAppStoreEffect.Public -> state
    }
}
