/*
 * Composes the loyalty balances block from the brand config and authorized view state, passing
 * intents through unchanged. Both position callbacks write into the same onboarding state, so
 * whichever element reported its layout last decides the stored step.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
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
    cornerRadius: CornerRadius
) {
    // Retry is offered only while no loyalty refresh is running: isLoyaltyRefreshing true gives
    // isRetryEnabled false. The callbacks are remembered per state holder and corner radius, so
    // recomposition keeps the same instances.
    LoyaltyBalances(
        hasStamps = config.supportsStampsBalanceInProfile,
        isBonusHistoryEnabled = config.supportsCardOneNavigationFromProfile,
        state = state.loyalty,
        list = state.favouriteCategory,
        isLoading = state.isLoyaltyLoading,
        isRetryEnabled = !state.isLoyaltyRefreshing,
        onIntent = onIntent,
        onBonusPosition = remember(onBoardState, cornerRadius) { OnboardBonusHistoryCoords(onBoardState, cornerRadius) },
        onStampsPosition = remember(onBoardState, cornerRadius) { OnboardStampsCoords(onBoardState, cornerRadius) }
    )
}
