package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.items.OrderCardCallbacks
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

interface OrdersHistoryItemCallbacks : OrderCardCallbacks {
    fun optionsClicked(orderNumber: String)

    fun orderClicked(position: Int?, orderNumber: String, purchaseIdForRate: String?, deliveryType: String?)

    fun performItemAction(orderNumber: String, action: List<OrdersHistoryEffect>)
}
