/*
 * Navigation hooks that the host implements to open and to leave the order history screen.
 */
package com.torletor.platform.orderhistory.api

import com.torletor.platform.orderhistory.OrdersHistoryFragment

interface OrderHistoryAndroidNavigation {
    fun navigateToOrdersHistory(fragment: OrdersHistoryFragment)
    fun back()
}
