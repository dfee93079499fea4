/*
 * Declares the closed set of effects the achievements store accepts: loading results, onboarding
 * steps, navigation requests and UI changes. AchievementsReducer matches every subtype in an
 * exhaustive when, so each new subtype must be handled there. Every navigation effect except
 * OpenCategories, plus Idle and the onboarding check, leaves state unchanged there.
 */
package com.torletor.platform.loyalty.achievements.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.achievements.entity.Achievements
import com.torletor.platform.loyalty.analytics.additional.AchievementsSource
import com.torletor.platform.view.state.LifecycleState

sealed class AchievementsEffect {

    sealed class Data : AchievementsEffect() {
        /**
         * The reducer only sets dataLoaded to true and reads neither flag. The model queues one
         * with defaults as its initial effect.
         */
        internal data class FetchAchievements(
            val showNextMonthTab: Boolean = false,
            val isFromCategoriesChanged: Boolean = false
        ) : Data()

        /**
         * The reducer swaps in these achievements, clears the error and resets two flags, keeping
         * the fourth state field.
         */
        internal data class AchievementsSuccess(
            val achievements: Achievements,
            val isFromCategoriesChanged: Boolean
        ) : Data()

        /**
         * While isLoading, the reducer stores this error and ends loading; otherwise it only
         * clears dataLoaded.
         */
        internal data class AchievementsError(val error: BaseNetworkError) : Data()
    }

    internal sealed class Onboard : AchievementsEffect() {
        internal data object CheckIsNeedShow : Onboard()

        internal data object Show : Onboard()

        internal data object Close : Onboard()

        internal data class OnActionClick(val title: String?, val pageId: String?) : Onboard()
    }

    sealed class Navigation : AchievementsEffect() {
        data object Back : Navigation()

        data object BackToProfile : Navigation()

        data class OpenCategories(
            val skipSelectCancellation: Boolean,
            val source: AchievementsSource?,
            val hasNotSelectedCategoriesForCurrentMonth: Boolean
        ) : Navigation() {
            /**
             * Skips select cancellation and reports no unselected categories for the current
             * month.
             */
            internal constructor(source: AchievementsSource?) : this(
                skipSelectCancellation = true,
                source = source,
                hasNotSelectedCategoriesForCurrentMonth = false
            )
        }

        data object OpenTutorial : Navigation()

        internal data object OpenSubscriptionEntry : Navigation()

        data class OpenListing(val title: String, val pageId: String) : Navigation()
    }

    internal data object SubscriptionEntryShown : AchievementsEffect()

    data class TabSelected(val selectedTab: Int) : AchievementsEffect()

    data object Idle : AchievementsEffect()

    data class LifecycleChanged(val lifecycleState: LifecycleState) : AchievementsEffect()

    data class LoyaltyProgramStatusChanged(val hasActualSubscriptions: Boolean?) : AchievementsEffect()
}
