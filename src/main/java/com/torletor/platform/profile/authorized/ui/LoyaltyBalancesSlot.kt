package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torletor.platform.application.type.brand.LoyaltyBrandConfig
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.ui.loyalty.balances.LoyaltyBalances
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

@Composable
private fun LazyItemScope.LoyaltyBalancesSlot(
    config: LoyaltyBrandConfig,
    state: AuthorizedViewState,
    onIntent: (AuthorizedIntent) -> Unit,
    onBoardState: MutableState<OnBoardComposeState?>,
    anchorId: Long
) {
    // isRocketEnabled reads the same config flag as LoyaltyCategoriesSlot, so both blocks switch
    // together.
    LoyaltyBalances(
        isStampsSupported = config.supportsStampsBalanceInProfile,
        isRocketEnabled = config.supportsCardOneNavigationFromProfile,
        loyalty = state.loyalty,
        favouriteCategory = state.favouriteCategory,
        isLoyaltyLoading = state.isLoyaltyLoading,
        isLoyaltyRefreshing = state.isLoyaltyRefreshing,
        onIntent = onIntent,
        onBonusHistoryCoords = remember(onBoardState, anchorId) { OnboardBonusHistoryCoords(onBoardState, anchorId) },
        onStampsCoords = remember(onBoardState, anchorId) { OnboardStampsCoords(onBoardState, anchorId) }
    )
}
