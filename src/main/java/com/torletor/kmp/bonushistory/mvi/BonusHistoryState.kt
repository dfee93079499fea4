/*
 * Immutable screen state holding feature support flags, the tab state, and content for the bonuses
 * and stamps tabs, each defaulting to a fresh TabContentState().
 */
package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.bonushistory.data.TabContentState
import com.torletor.kmp.bonushistory.data.TabsState

data class BonusHistoryState(
    val supportsStamps: Boolean,
    val supportsOrderDetails: Boolean,
    val tabsState: TabsState,
    val bonusesTabContentState: TabContentState = TabContentState(),
    val stampsTabContentState: TabContentState = TabContentState(),
)
