/*
 * Holds the starting tab and the nullable source that opened bonus history.
 */
package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.kmp.bonushistory.data.BonusHistoryTab

data class BonusHistoryConfig(
    val selectedTab: BonusHistoryTab,
    val openSource: BonusHistoryOpenSource?,
)
