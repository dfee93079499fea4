/*
 * Carries the selected tab id as an order history effect.
 */
package com.torletor.platform.orderhistory.mvi

sealed interface OrderHistoryTabsEffect : OrdersHistoryEffect {

    /**
     * Нажали на таб
     */
    data class ChangeTab(val selectedTabId: Int) : OrderHistoryTabsEffect
}
