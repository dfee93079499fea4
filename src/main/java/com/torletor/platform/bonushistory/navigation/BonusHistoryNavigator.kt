/*
 * Sends bonus history navigation commands to the Android navigation layer. Back goes back;
 * OpenBonusHistory opens a new BonusHistoryFragment that carries the selected tab. execute must
 * only get commands for which canExecute returned true.
 */
package com.torletor.platform.bonushistory.navigation

import androidx.core.os.bundleOf
import com.torletor.platform.bonushistory.BonusHistoryArgumentsParcelable
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.bonushistory.BonusHistoryFragment
import com.torletor.platform.bonushistory.api.BonusHistoryAndroidNavigation
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class BonusHistoryNavigator(private val androidNavigation: BonusHistoryAndroidNavigation) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is BonusHistoryCommand
    }

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for any other Command type, so callers must
        // check canExecute first.
        return when (val bonusHistoryCommand = command as BonusHistoryCommand) {
            is BonusHistoryCommand.Back -> androidNavigation.navigateBack()
            is BonusHistoryCommand.OpenBonusHistory -> androidNavigation.openBonusHistory(
                fragment = BonusHistoryFragment().apply {
                    // The selected tab travels in the fragment's arguments bundle under the key
                    // "arguments", so the side that reads the bundle must use the same key.
                    arguments = bundleOf("arguments" to BonusHistoryArgumentsParcelable(bonusHistoryCommand.selectedTab))
                }
            )
        }
    }
}
