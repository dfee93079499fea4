/*
 * Defines each event the tutorial model handles: navigation requests, one-off side effects
 * carrying a fragment result map, a tutorial-shown signal with its back source, and the loyalty
 * limit load cycle.
 */
package com.torletor.platform.loyalty.tutorial.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.analytics.additional.TutorialSource

sealed class TutorialEffect {
    sealed class Navigation : TutorialEffect() {
        data object OpenQnA : Navigation()
        data class Back(val source: TutorialSource) : Navigation()
    }

    sealed class SideEffect : TutorialEffect() {
        data class FragmentResult(val result: Map<String, Any>) : SideEffect()
    }

    data class SendTutorialShown(
        val backSource: TutorialSource
    ) : TutorialEffect()

    sealed class LoyaltyLimit : TutorialEffect() {
        data object Load : LoyaltyLimit()
        data class LoadingSuccess(val sums: List<Int>) : LoyaltyLimit()
        /**
         * The error may be null; the reducer treats it like any failure.
         */
        data class LoadingError(val error: BaseNetworkError?) : LoyaltyLimit()
    }
}
