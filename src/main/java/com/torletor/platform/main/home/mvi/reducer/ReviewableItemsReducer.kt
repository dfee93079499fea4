/*
 * Turns each review-related effect and the current HomeState into the next HomeState, as a plain
 * function with no state of its own. Most effects are dropped while hasBlockingOverlays is true,
 * so the bottom sheet and star rating change only when nothing sits above the screen.
 * ScheduleReviewItemsLoad saves a flag and a source. A later ReviewItemsLoad or ReviewItemsLoaded
 * that has no source of its own falls back to that saved source, and both clear the flag.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.main.home.mvi.states.BottomSheetMode
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.hasBlockingOverlays

internal class ReviewableItemsReducer :
    (ReviewableItemsEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: ReviewableItemsEffect,
        state: HomeState,
    ): HomeState {
        // ReviewItemsError and ReviewCommentAdded return the state unchanged, while
        // ReviewableItemsFetched and CloseReviewableItemsWidget apply even under a blocking
        // overlay.
        return when (effect) {
            is ReviewableItemsEffect.ReviewItemsLoad ->
                if (state.hasBlockingOverlays()) state
                else state.copy(
                    bottomSheetMode = BottomSheetMode.ReviewItemsSkeleton(effect.source ?: state.scheduledReviewableItemsSource),
                    scheduledReviewableItemsLoad = false,
                )
            is ReviewableItemsEffect.ReviewItemsLoaded ->
                if (state.hasBlockingOverlays()) state
                else state.copy(
                    bottomSheetMode = BottomSheetMode.ReviewItems(effect.source ?: state.scheduledReviewableItemsSource),
                    reviewableItems = effect.reviewItems,
                    scheduledReviewableItemsLoad = false,
                )
            is ReviewableItemsEffect.ReviewItemsError ->
                state
            is ReviewableItemsEffect.ReviewableItemsFetched ->
                state.copy(reviewableItems = effect.reviewableItems)
            is ReviewableItemsEffect.ReviewCommentAdded ->
                state
            is ReviewableItemsEffect.ScheduleReviewItemsLoad ->
                if (state.hasBlockingOverlays()) state
                else state.copy(scheduledReviewableItemsLoad = true, scheduledReviewableItemsSource = effect.source)
            is ReviewableItemsEffect.StarsRateChanged ->
                if (state.hasBlockingOverlays()) state
                else state.copy(
                    ratingStarsData = state.ratingStarsData.copy(
                        indexOfSelectedRating = effect.rating,
                    ),
                )
            is ReviewableItemsEffect.ClearStars ->
                if (state.hasBlockingOverlays()) state
                else state.copy(ratingStarsData = RatingStarsData())
            is ReviewableItemsEffect.CloseReviewableItemsWidget ->
                state.copy(isReviewableItemsHidden = true)
        }
    }
}
