/*
 * Navigation commands for bonus history: leave the screen, or open it on a chosen tab.
 */
package com.torletor.platform.bonushistory

import com.torletor.platform.bonushistory.arguments.BonusHistorySelectedTab
import com.torletor.platform.navigation.Command

sealed interface BonusHistoryCommand : Command {
    object Back : BonusHistoryCommand

    data class OpenBonusHistory(
        val selectedTab: BonusHistorySelectedTab = BonusHistorySelectedTab.BONUS
    ) : BonusHistoryCommand
}
