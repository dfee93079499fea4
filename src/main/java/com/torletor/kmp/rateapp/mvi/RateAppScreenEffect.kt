/*
 * Declares the screen's effects in two groups: Input effects are the ones
 * RateAppScreenModel.effect accepts, and Output effects name actions such as reading review
 * availability, opening chat or the store, and dismissing.
 */
package com.torletor.kmp.rateapp.mvi

sealed interface RateAppScreenEffect {
    sealed interface Input : RateAppScreenEffect {
        data object Back : Input

        /**
         * Unlike its siblings this is a plain class, so each instance is a separate value compared
         * by identity.
         */
        class ReviewAvailability : Input

        data class StarSelected(val rating: Int) : Input

        data object Close : Input

        data object NotNow : Input

        data object Chat : Input

        data object Shown : Input

        data object Cancelled : Input
    }

    sealed interface Output : RateAppScreenEffect {
        data object ReadReviewAvailability : Output

        data object RequestSystemReview : Output

        data object OpenChat : Output

        data object OpenStore : Output

        data object Dismiss : Output
    }
}
