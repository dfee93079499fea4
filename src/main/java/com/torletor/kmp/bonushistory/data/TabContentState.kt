package com.torletor.kmp.bonushistory.data

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter

// =============================================================================
// Tab Content
// =============================================================================

/**
 * Per-tab content state.
 */
data class TabContentState(
    val selectedFilter: LoyaltyHistoryFilter = LoyaltyHistoryFilter.ALL,
    val isFirstPageLoading: Boolean = false,
    val fullScreenError: BonusHistoryError? = null,
    val fullScreenErrorButtonLoading: Boolean = false,
    val pagingState: PagingState = PagingState(),
    val contentScreenType: ContentScreenType = ContentScreenType.INITIAL_LOADING,
)
