/*
 * Holds the whole screen state: selected tab, whether stamps show, the balance, and separate
 * bonuses and stamps tab content.
 */
package com.torletor.kmp.bonushistory.publicstate

import com.torletor.kmp.bonushistory.data.BonusHistoryTab

public data class BonusHistoryPublicState(
    val selectedTab: BonusHistoryTab,
    val showsStamps: Boolean,
    val balance: BonusHistoryBalance,
    val bonuses: BonusHistoryTabContent,
    val stamps: BonusHistoryTabContent,
)
