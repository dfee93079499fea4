package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torletor.platform.application.type.brand.LoyaltyBrandConfig
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.ui.loyalty.categories.LoyaltyCategories
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

@Composable
private fun LazyItemScope.LoyaltyCategoriesSlot(
    config: LoyaltyBrandConfig,
    state: AuthorizedViewState,
    onIntent: (AuthorizedIntent) -> Unit,
    onBoardState: MutableState<OnBoardComposeState?>,
    anchorId: Long
) {
    // isRocketEnabled uses the same card-one navigation flag as the balances block. Loading and
    // refreshing here come from the achievements fields, not the loyalty ones.
    LoyaltyCategories(
        isProUserBadgeSupported = config.supportsProUserBadgeInProfile,
        isGameAdvertsSupported = config.supportsBonusGameNotAvailableBlockInProfile,
        isRocketEnabled = config.supportsCardOneNavigationFromProfile,
        isAchievementsLoading = state.isAchievementsLoading,
        loyalty = state.loyalty,
        favouriteCategory = state.favouriteCategory,
        currentMonth = state.currentMonth,
        isAchievementsRefreshing = state.isAchievementsRefreshing,
        onIntent = onIntent,
        onSelectCategoriesCoords = remember(onBoardState, anchorId) {
            OnboardSelectCategoriesCoords(onBoardState, anchorId)
        }
    )
}
