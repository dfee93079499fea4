package com.torletor.platform.loyalty.achievements.mvi.middleware.onboarding

import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class OnBoardActionMiddleware : (@JvmSuppressWildcards Flow<AchievementsEffect>, @JvmSuppressWildcards Flow<AchievementsState>) -> Flow<AchievementsEffect.Navigation.OpenListing> {
    override fun invoke(
        upstream: Flow<AchievementsEffect>,
        state: Flow<AchievementsState>,
    ): Flow<AchievementsEffect.Navigation.OpenListing> {
        // Each OnActionClick becomes one OpenListing with empty arguments. The mapper never
        // suspends, so every click navigates, and state is unused.
        return upstream
            .filterIsInstance<AchievementsEffect.Onboard.OnActionClick>()
            .mapLatest { AchievementsEffect.Navigation.OpenListing("", "") }
    }
}
