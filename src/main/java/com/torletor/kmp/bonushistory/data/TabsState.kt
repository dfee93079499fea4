package com.torletor.kmp.bonushistory.data

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError

// =============================================================================
// Tabs
// =============================================================================

/** Tab switcher header state. */
data class TabsState(
    val isLoading: Boolean,
    val error: BonusHistoryError?,
    val selectedTab: BonusHistoryTab,
    val bonusPoints: Float,
    val stampsPoints: Int,
)
