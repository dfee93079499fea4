/*
 * Adapts the order-history module's navigation interface to the app's Navigator: back presses pass
 * straight through, and the orders-history fragment opens under a fixed tag.
 */
package ru.talrolor.ui.orderhistory.integration

import com.torletor.platform.orderhistory.OrdersHistoryFragment
import com.torletor.platform.orderhistory.api.OrderHistoryAndroidNavigation
import ru.talrolor.navigation.Navigator

class OrderHistoryAndroidNavigationImpl(
    private val navigator: Navigator
) : OrderHistoryAndroidNavigation {
    override fun back() {
        navigator.back()
    }

    override fun navigateToOrdersHistory(fragment: OrdersHistoryFragment) {
        navigator.navigateTo(fragment, "OrdersHistoryFragment")
    }

}
