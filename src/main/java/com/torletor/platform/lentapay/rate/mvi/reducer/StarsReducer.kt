/*
 * Builds the rating state after a star click. For each star in the span between the old and new
 * selected index it stores a delay that grows by 100 per step away from the old index, plus an
 * animation flag. Stars outside that span get delay 0 and no animation, and isRatingUp is true
 * only when the new index is above the old one.
 */
package com.torletor.platform.lentapay.rate.mvi.reducer

import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateState

object StarsReducer : (LentaPayRateEffect.Stars, LentaPayRateState) -> LentaPayRateState? {
    override fun invoke(
        effect: LentaPayRateEffect.Stars,
        state: LentaPayRateState
    ): LentaPayRateState? {
        return when (effect) {
            is LentaPayRateEffect.Stars.Clicked -> onClicked(effect, state)
        }
    }

    private fun onClicked(effect: LentaPayRateEffect.Stars.Clicked, state: LentaPayRateState): LentaPayRateState {

        val selectedStar = effect.index
        val previouslySelectedStar = state.indexOfSelectedRating
        val starsCount = state.ratingStarSize
        val newRatingProgressList = MutableList(starsCount) { 0L }
        val newIsStarSelectedList = MutableList(starsCount) { false }

        // Only indices 0 until starsCount are written, so any part of the span beyond the list is
        // ignored.
        for (index in 0 until starsCount) {
            when {
                // Звёзды между прежней и новой оценкой при её повышении
                index in previouslySelectedStar..selectedStar -> {
                    // For a raise from old 1 to new 3 with 5 stars, index 1 gets 0 and false,
                    // index 2 gets 100 and true, and index 3 gets 200 and true. Clicking the same
                    // star gives only delay 0 and no animation.
                    newRatingProgressList[index] = (index - previouslySelectedStar).toLong() * 100L
                    newIsStarSelectedList[index] = if (index == previouslySelectedStar) {
                        false
                    } else {
                        true
                    }
                }
                // This branch is reached only when lowering, because the raise range is empty
                // then. From old 3 to new 1, index 3 gets 0, index 2 gets 100 and index 1 gets
                // 200, all animated.
                index in previouslySelectedStar downTo selectedStar -> {
                    newRatingProgressList[index] = (previouslySelectedStar - index).toLong() * 100L
                    newIsStarSelectedList[index] = true
                }
            }
        }

        val shouldAnimateRating = selectedStar > previouslySelectedStar

        return LentaPayRateState(
            ratingStarSize = state.ratingStarSize,
            indexOfSelectedRating = selectedStar,
            isRatingUp = shouldAnimateRating,
            delays = newRatingProgressList,
            withAnimation = newIsStarSelectedList,
        )
    }
}
