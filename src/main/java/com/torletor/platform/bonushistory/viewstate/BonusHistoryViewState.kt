/*
 * Holds the view state for the tab bar and for the content of each of the two tabs.
 */
package com.torletor.platform.bonushistory.viewstate

data class BonusHistoryViewState(
    val tabsViewState: TabsViewState,
    val bonusesTabContentViewState: BonusesTabContentViewState,
    val stampsTabContentViewState: StampsTabContentViewState,
)
