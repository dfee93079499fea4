/*
 * Composes the loyalty categories block, taking feature flags from the brand config and data from
 * the authorized view state. Its layout callback records the block's root bounds as the
 * select-categories onboarding step in the shared onboarding state, replacing any step stored
 * before.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import com.torletor.platform.application.type.brand.LoyaltyBrandConfig
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.ui.loyalty.categories.LoyaltyCategories
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

@Composable
internal fun LazyItemScope.LoyaltyCategoriesSlot(
    config: LoyaltyBrandConfig,
    state: AuthorizedViewState,
    onIntent: (AuthorizedIntent) -> Unit,
    onBoardState: MutableState<OnBoardComposeState?>,
    cornerRadius: CornerRadius
) {
    // byCard uses the same card-one navigation flag as the balances block. Loading and
    // refreshing here come from the achievements fields, not the loyalty ones.
    LoyaltyCategories(
        isProUserBadgeVisible = config.supportsProUserBadgeInProfile,
        isBonusGameLocked = config.supportsBonusGameNotAvailableBlockInProfile,
        byCard = config.supportsCardOneNavigationFromProfile,
        loyaltyLoading = state.isAchievementsLoading,
        loyalty = state.loyalty,
        categories = state.favouriteCategory,
        currentMonth = state.currentMonth,
        loyaltyFailed = state.isAchievementsRefreshing,
        onIntent = onIntent,
        onCoordinated = remember(onBoardState, cornerRadius) {
            // Keyed on the state holder and corner radius, so a recomposition reuses this callback
            // and only a new holder or radius creates another; the balances callbacks may write
            // the same holder.
            OnboardSelectCategoriesCoords(onBoardState, cornerRadius)
        }
    )
}
