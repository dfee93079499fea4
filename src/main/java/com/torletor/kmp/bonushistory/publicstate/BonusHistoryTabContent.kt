/*
 * Pairs a tab's chosen history filter with what it currently displays.
 */
package com.torletor.kmp.bonushistory.publicstate

import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter

public data class BonusHistoryTabContent(
    val selectedFilter: LoyaltyHistoryFilter,
    val screen: BonusHistoryTabScreen,
)
