/*
 * Platform-side contract that TabNavigator calls to switch tabs. Each switch carries a list of
 * follow-up commands and a clearTab flag.
 */
package com.torletor.platform.tab.api

import com.torletor.platform.navigation.Command
import com.torletor.platform.orderstatus.OrderStatusCommand

interface TabAndroidNavigation {
    fun switchToMainTab(continueNavigationCommand: List<Command>, clearTab: Boolean)
    fun switchToCatalogTab(source: String, continueNavigationCommand: List<Command>, clearTab: Boolean)
    fun switchToCardOneTab(source: String, continueNavigationCommand: List<Command>, clearTab: Boolean)
    fun switchToCartTab(promocode: String, continueNavigationCommand: List<Command>, clearTab: Boolean)
    fun switchToProfileTab(continueNavigationCommand: List<Command>, clearTab: Boolean)
    /**
     * Only the order-status open command can be shown in tab mode through this contract.
     */
    fun openScreenInTabMode(command: OrderStatusCommand.OpenOrderStatus)
}
