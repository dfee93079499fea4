/*
 * Implements TabAndroidNavigation by turning each request into exactly one navigator.selectTab
 * call with a fixed TabId and a TabSelectionOptions. The cart call also carries a promocode, the
 * catalog and card-one calls carry a source string, and the profile and main calls pass only
 * clearTab and the follow-up commands, leaving the other options at their defaults.
 * openScreenInTabMode uses the HOME tab to run a single OpenOrderStatus command.
 */
package ru.talrolor.ui.tab.integration

import com.torletor.platform.navigation.Command
import com.torletor.platform.orderstatus.OrderStatusCommand.OpenOrderStatus
import com.torletor.platform.tab.api.TabAndroidNavigation
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions

internal class TabAndroidNavigationImpl(
    private val navigator: Navigator
): TabAndroidNavigation {

    override fun switchToCartTab(
        promocode: String,
        continueNavigationCommand: List<Command>,
        clearTab: Boolean,
    ) {
        navigator.selectTab(
            tabId = TabId.CART,
            options = TabSelectionOptions(
                clearTab = clearTab,
                continueNavigationCommand = continueNavigationCommand,
                promocode = promocode,
            ),
        )
    }

    override fun switchToCatalogTab(
        source: String,
        continueNavigationCommand: List<Command>,
        clearTab: Boolean,
    ) {
        // Arguments are positional here: null fills the third constructor parameter and source the
        // fourth, so reordering TabSelectionOptions parameters would change what these calls set.
        navigator.selectTab(
            tabId = TabId.CATALOG,
            options = TabSelectionOptions(
                clearTab,
                continueNavigationCommand,
                null,
                source,
            ),
        )
    }

    override fun switchToCardOneTab(
        source: String,
        continueNavigationCommand: List<Command>,
        clearTab: Boolean,
    ) {
        // Same positional layout as the catalog call; only the TabId differs.
        navigator.selectTab(
            tabId = TabId.CARD_ONE,
            options = TabSelectionOptions(
                clearTab,
                continueNavigationCommand,
                null,
                source,
            ),
        )
    }

    override fun switchToProfileTab(
        continueNavigationCommand: List<Command>,
        clearTab: Boolean,
    ) {
        navigator.selectTab(
            tabId = TabId.PROFILE,
            options = TabSelectionOptions(
                clearTab = clearTab,
                continueNavigationCommand = continueNavigationCommand,
            ),
        )
    }

    override fun switchToMainTab(
        continueNavigationCommand: List<Command>,
        clearTab: Boolean,
    ) {
        navigator.selectTab(
            tabId = TabId.HOME,
            options = TabSelectionOptions(
                clearTab = clearTab,
                continueNavigationCommand = continueNavigationCommand,
            ),
        )
    }

    override fun openScreenInTabMode(command: OpenOrderStatus) {
        // No clearTab is passed, so the option keeps its default, and the follow-up list holds
        // only this one OpenOrderStatus command.
        navigator.selectTab(
            tabId = TabId.HOME,
            options = TabSelectionOptions(
                continueNavigationCommand = listOf(command),
            ),
        )
    }
}
