package com.torletor.platform.loyalty.achievements.mvi

/**
 * Maps an effect and the current state to the next state. The type allows null, but every branch
 * here returns a state.
 */
internal class AchievementsReducer : (AchievementsEffect, AchievementsState) -> AchievementsState? {
    override fun invoke(effect: AchievementsEffect, state: AchievementsState): AchievementsState? {
        return when (effect) {
            is AchievementsEffect.Data.AchievementsError -> {
                // FetchAchievements sets dataLoaded to true, also for the first load. An error
                // before the first load has ended is stored and ends the loading, so the error
                // screen shows with its retry enabled; a later one keeps the content, and the
                // snackbar middleware reports it.
                if (state.isLoading) {
                    state.copy(error = effect.error, isLoading = false, dataLoaded = false)
                } else {
                    state.copy(dataLoaded = false)
                }
            }

            // Also resets the fifth state flag
            is AchievementsEffect.Data.AchievementsSuccess -> {
                // By position, this replaces achievements, clears error and dataLoaded, and passes
                // the fourth field back unchanged.
                state.copy(
                    effect.achievements,
                    null,
                    false,
                    state.component4(),
                    false
                )
            }

            is AchievementsEffect.Data.FetchAchievements -> state.copy(dataLoaded = true)

            // Resets the fourth state flag
            is AchievementsEffect.Navigation.OpenCategories -> {
                // The first three fields are passed back as they are. This only stays correct
                // while the positional order matches AchievementsState.
                state.copy(
                    state.achievements,
                    state.error,
                    state.dataLoaded,
                    false,
                    screenName = state.screenName
                )
            }

            // These events are handled outside the reducer, so the same state instance comes back.
            AchievementsEffect.Onboard.CheckIsNeedShow,
            is AchievementsEffect.Navigation.OpenListing,
            AchievementsEffect.Idle,
            AchievementsEffect.Navigation.Back,
            AchievementsEffect.Navigation.BackToProfile,
            AchievementsEffect.Navigation.OpenTutorial,
            AchievementsEffect.Navigation.OpenSubscriptionEntry,
            AchievementsEffect.SubscriptionEntryShown -> state


            is AchievementsEffect.LifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)

            is AchievementsEffect.LoyaltyProgramStatusChanged -> state.copy(hasActualSubscriptions = effect.hasActualSubscriptions)

            is AchievementsEffect.TabSelected -> state.copy(selectedTab = effect.selectedTab)

            is AchievementsEffect.Onboard.Close,
            is AchievementsEffect.Onboard.OnActionClick -> state.copy(onboardingShowIsNeeded = false)

            AchievementsEffect.Onboard.Show -> state.copy(onboardingShowIsNeeded = true)
        }
    }
}
