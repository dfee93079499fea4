package ru.talrolor.ui.tab.integration

import com.torletor.platform.orderstatus.OrderStatusCommand.OpenOrderStatus
import com.torletor.platform.tab.api.TabAndroidNavigation
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions

internal class TabAndroidNavigationImpl(
    private val navigator: Navigator
): TabAndroidNavigation {

    /**
     * Named arguments; the parameter left out keeps its default value.
     */
    override fun switchToCartTab(
        shopSelectionReason: String?,
        actions: List<OpenOrderStatus>,
        updateCartItemPrice: Boolean,
    ) {
        navigator.selectTab(
            tabId = TabId.CART,
            options = TabSelectionOptions(
                updateCartItemPrice = updateCartItemPrice,
                actions = actions,
                shopSelectionReason = shopSelectionReason,
            ),
        )
    }

    override fun switchToCatalogTab(
        shopSelectionReason: String?,
        actions: List<OpenOrderStatus>,
        updateCartItemPrice: Boolean,
    ) {
        // Positional arguments must follow the TabSelectionOptions constructor order. The third
        // slot is passed as null explicitly.
        navigator.selectTab(
            tabId = TabId.CATALOG,
            options = TabSelectionOptions(
                updateCartItemPrice,
                actions,
                null,
                shopSelectionReason,
            ),
        )
    }

    /**
     * Same positional layout as the catalog tab, so a change to the constructor order affects
     * both.
     */
    override fun switchToCardOneTab(
        shopSelectionReason: String?,
        actions: List<OpenOrderStatus>,
        updateCartItemPrice: Boolean,
    ) {
        navigator.selectTab(
            tabId = TabId.CARD_ONE,
            options = TabSelectionOptions(
                updateCartItemPrice,
                actions,
                null,
                shopSelectionReason,
            ),
        )
    }

    /**
     * Profile and home take no shop selection reason; every option not named keeps its default.
     */
    override fun switchToProfileTab(
        actions: List<OpenOrderStatus>,
        updateCartItemPrice: Boolean,
    ) {
        navigator.selectTab(
            tabId = TabId.PROFILE,
            options = TabSelectionOptions(
                updateCartItemPrice = updateCartItemPrice,
                actions = actions,
            ),
        )
    }

    override fun switchToMainTab(
        actions: List<OpenOrderStatus>,
        updateCartItemPrice: Boolean,
    ) {
        navigator.selectTab(
            tabId = TabId.HOME,
            options = TabSelectionOptions(
                updateCartItemPrice = updateCartItemPrice,
                actions = actions,
            ),
        )
    }

    /**
     * Always selects the home tab and passes the single command as a one-element list, with every
     * other option left at its default.
     */
    override fun openScreenInTabMode(actions: OpenOrderStatus) {
        navigator.selectTab(
            tabId = TabId.HOME,
            options = TabSelectionOptions(
                actions = listOf(actions),
            ),
        )
    }
}
