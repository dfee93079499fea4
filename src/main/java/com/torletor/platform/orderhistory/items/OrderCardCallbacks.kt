package com.torletor.platform.orderhistory.items

import java.util.Date

interface OrderCardCallbacks {
    /**
     * Receives the number, GUID and date of the order shown for rating.
     */
    fun showedOrderForRating(orderNumber: String, orderGuid: String, date: Date)
}
