/*
 * Builds each new rate-order state by copying the old one for an effect. Navigation, analytics and
 * tip-loading effects return the state unchanged. Loading and sending flags are set by the request
 * effect and cleared by its result.
 */
package com.torletor.kmp.rate.rateorder.reducer

import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState

val RateOrderReducer: (RateOrderEffect, RateOrderState) -> RateOrderState = { effect, state ->
  when (effect) {

    is RateOrderEffect.OrderRateChanged -> {
      val oldRating = state.ratingStarsState.indexOfSelectedRating
      val newRating = effect.rating
      val size = state.ratingStarsState.ratingStarSize

      // Stars outside the range between the two ratings keep delay 0 and no animation.
      val newDigitVisibility = MutableList(size) { 0L }
      val newStarsActivity = MutableList(size) { false }

      // Stars between the old and the new rating get a delay growing with their distance from the old rating
      for (i in 0 until size) {
        when {
          // Going from 1 up to 3 gives indices 1 to 3 the delays 0, 100 and 200, and only 2 and 3
          // animate. An unchanged rating matches only here: delay 0, no animation.
          i in oldRating..newRating -> {
            newDigitVisibility[i] = (i - oldRating) * 100L
            newStarsActivity[i] = i != oldRating
          }

          // Going from 3 down to 1 gives indices 1 to 3 the delays 200, 100 and 0, and all three
          // animate.
          i in newRating..oldRating -> {
            newDigitVisibility[i] = (oldRating - i) * 100L
            newStarsActivity[i] = true
          }
        }
      }

      state.copy(
        ratingStarsState = RateOrderState.RatingStarsState(
          ratingStarSize = size,
          indexOfSelectedRating = newRating,
          isRatingUp = newRating > oldRating,
          delays = newDigitVisibility,
          withAnimation = newStarsActivity
        )
      )
    }

    is RateOrderEffect.ImprovementOptionChanged -> {
      // Choosing an option that is already selected removes it, so each choice toggles the option.
      val newOptions = effect.option.let {
        if (state.selectedImprovementOptions.contains(it)) {
          state.selectedImprovementOptions - it
        } else {
          state.selectedImprovementOptions + it
        }
      }
      state.copy(selectedImprovementOptions = newOptions)
    }

    is RateOrderEffect.Comment.Changed -> {
      // Typed text is cut to its first 400 characters; Save stores its comment as given.
      state.copy(unsavedComment = effect.comment.take(400))
    }

    is RateOrderEffect.Comment.Save -> {
      state.copy(savedComment = effect.comment)
    }

    RateOrderEffect.Feedback.Load -> {
      state.copy(isFeedbackLoading = true)
    }

    is RateOrderEffect.Feedback.ImprovementList -> {
      state.copy(
        isFeedbackLoading = false,
        feedbackOptions = effect.improvements
      )
    }

    is RateOrderEffect.SendRate -> {
      state.copy(isRateSending = true)
    }

    RateOrderEffect.LoadTips -> state

    is RateOrderEffect.SendResult.Failure,
    is RateOrderEffect.SendResult.Success -> {
      state.copy(isRateSending = false)
    }

    is RateOrderEffect.Navigation -> state
    is RateOrderEffect.Analytics -> state
  }
}
