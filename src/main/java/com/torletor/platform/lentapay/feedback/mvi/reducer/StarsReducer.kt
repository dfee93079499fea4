/*
 * Turns a star click into a new rating state. It selects the clicked index and computes a delay
 * and an animate flag for each star, so the stars between the old and the new selection animate
 * one after another, starting from the previously selected star.
 */
package com.torletor.platform.lentapay.feedback.mvi.reducer

import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState

internal object StarsReducer :
    (LentaPayFeedbackEffect.Stars, LentaPayFeedbackState) -> LentaPayFeedbackState? {
    override fun invoke(
        effect: LentaPayFeedbackEffect.Stars,
        state: LentaPayFeedbackState
    ): LentaPayFeedbackState? =
        when (effect) {
            is LentaPayFeedbackEffect.Stars.Clicked ->
                state.copy(
                    ratingState = rate(effect.index, state.ratingState)
                )
        }

    /**
     * With five stars, a previous index of 1 and a click on 3, the first branch gives delays [0,
     * 0, 100, 200, 0] and animates stars 2 and 3. Clicking 1 when 3 was selected takes the second
     * branch: stars 1 to 3 get delays 200, 100 and 0, and all of them animate. Clicking the
     * selected star again gives it delay 0 and no animation.
     */
    private fun rate(
        rating: Int,
        ratingState: LentaPayFeedbackState.RatingState
    ): LentaPayFeedbackState.RatingState {
        val previousRating = ratingState.indexOfSelectedRating
        val animationDelays: MutableList<Long> =
            MutableList(ratingState.ratingStarSize) { 0L }
        val isAnimate: MutableList<Boolean> = MutableList(ratingState.ratingStarSize) { false }
        for (i in 0 until ratingState.ratingStarSize) {
            if (previousRating <= i && i <= rating) {
                animationDelays[i] = (i - previousRating) * PER_CLICK_STAR_ANIMATION_DELAY
                // не анимируем первую анимацию
                isAnimate[i] = i != previousRating
            } else if (i <= previousRating && i >= rating) {
                animationDelays[i] = (previousRating - i) * PER_CLICK_STAR_ANIMATION_DELAY
                isAnimate[i] = true
            }
        }
        return ratingState.copy(
            isRatingUp = rating > previousRating,
            indexOfSelectedRating = rating,
            delays = animationDelays,
            withAnimation = isAnimate
        )
    }

    private const val PER_CLICK_STAR_ANIMATION_DELAY = 100L
}
