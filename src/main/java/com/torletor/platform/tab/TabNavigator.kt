/*
 * Routes tab commands to the Android tab navigation. The navigation layer first asks canExecute,
 * and execute then unpacks each TabCommand variant into the matching TabAndroidNavigation call,
 * passing on its follow-up command list and clearTab flag.
 */
package com.torletor.platform.tab

import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.tab.api.TabAndroidNavigation

class TabNavigator(
    private val androidNavigation: TabAndroidNavigation,
) : Navigator {

    /**
     * Claims only TabCommand instances, so any other command is left to other navigators.
     */
    override fun canExecute(command: Command): Boolean = command is TabCommand

    override fun execute(command: Command) {
        // Smart-casts for the when below; a non-TabCommand throws ClassCastException, so
        // canExecute must return true first.
        command as TabCommand
        // A null source or promocode becomes an empty string via orEmpty, while the card-one
        // source is passed unchanged.
        when (command) {
            is TabCommand.SwitchToMainTab ->
                androidNavigation.switchToMainTab(command.continueNavigationCommand, command.clearTab)
            is TabCommand.SwitchToCatalogTab ->
                androidNavigation.switchToCatalogTab(command.source.orEmpty(), command.continueNavigationCommand, command.clearTab)
            is TabCommand.SwitchToCardOneTab ->
                androidNavigation.switchToCardOneTab(command.source, command.continueNavigationCommand, command.clearTab)
            is TabCommand.SwitchToCartTab ->
                androidNavigation.switchToCartTab(command.promocode.orEmpty(), command.continueNavigationCommand, command.clearTab)
            is TabCommand.SwitchToProfileTab ->
                androidNavigation.switchToProfileTab(command.continueNavigationCommand, command.clearTab)
            is TabCommand.OpenScreenInTabMode ->
                androidNavigation.openScreenInTabMode(command.command)
        }
    }
}
