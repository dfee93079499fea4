/*
 * Header state for the bonus history tabs, with the bonus balance already formatted as text.
 */
package com.torletor.platform.bonushistory.viewstate

import com.torletor.kmp.bonushistory.data.BonusHistoryTab

data class TabsViewState(
    val isLoading: Boolean,
    val isBalanceUnavailable: Boolean,
    val selectedTab: BonusHistoryTab,
    val bonusPoints: String,
    val stampsPoints: Int,
    val supportsStamps: Boolean,
)
