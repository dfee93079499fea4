package com.torletor.platform.tab

import com.torletor.platform.navigation.Command
import com.torletor.platform.orderstatus.OrderStatusCommand

sealed class TabCommand : Command {
    data class SwitchToMainTab(
        val clearTab: Boolean = false,
        val continueNavigationCommand: List<Command> = emptyList(),
    ) : TabCommand()

    data class SwitchToCatalogTab(
        val clearTab: Boolean = false,
        val source: String? = null,
        val continueNavigationCommand: List<Command> = emptyList(),
    ) : TabCommand()

    data class SwitchToCardOneTab(
        val source: String = "",
        val continueNavigationCommand: List<Command> = emptyList(),
        val clearTab: Boolean = false,
    ) : TabCommand()

    data class SwitchToCartTab(
        val clearTab: Boolean = false,
        val promocode: String? = null,
        val continueNavigationCommand: List<Command> = emptyList(),
    ) : TabCommand()

    data class SwitchToProfileTab(
        val clearTab: Boolean = false,
        val continueNavigationCommand: List<Command> = emptyList(),
    ) : TabCommand()

    data class OpenScreenInTabMode(val command: OrderStatusCommand.OpenOrderStatus) : TabCommand()
}
