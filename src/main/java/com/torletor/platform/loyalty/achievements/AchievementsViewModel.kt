/*
 * Exposes the interactor's state flow to the UI and passes every UI effect on to the interactor.
 * Navigation effects are logged to analytics first, and the mapper is exposed so the UI can turn
 * state into view state.
 */
package com.torletor.platform.loyalty.achievements

import androidx.lifecycle.ViewModel
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect.Navigation
import com.torletor.platform.loyalty.achievements.mvi.AchievementsInteractor
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics
import com.torletor.platform.loyalty.analytics.additional.LoyaltyNavToTutorialSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class AchievementsViewModel(
    private val interactor: AchievementsInteractor,
    internal val loyaltyAnalytics: LoyaltyAnalytics,
    val stateToViewStateMapper: AchievementsStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<AchievementsState> = interactor.stateFlow

    /**
     * Analytics are logged before the interactor handles the effect. Effects that are not listed
     * skip analytics but still reach the interactor.
     */
    internal fun effect(effect: AchievementsEffect) {
        when (effect) {
            Navigation.Back -> loyaltyAnalytics.closeAchievements()
            Navigation.OpenTutorial -> loyaltyAnalytics.tutorialPressed(LoyaltyNavToTutorialSource.ACHIEVMENTS)
            is Navigation.OpenCategories -> loyaltyAnalytics.selectCategoriesPressed(effect.source)
            is Navigation.OpenListing -> loyaltyAnalytics.categoryPressed(effect.title)
            else -> Unit
        }
        interactor.effect(effect)
    }

    override fun onCleared() {
        // The interactor is a CoroutineScope here, and cancelling it stops its running work when
        // the ViewModel is cleared.
        interactor.cancel()
        super.onCleared()
    }
}
