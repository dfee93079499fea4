package com.torletor.platform.orderhistory.items

import java.util.Date

interface OrderCardCallbacks {
    /**
     * Receives the number, delivery type and date of the order shown for rating.
     */
    fun showedOrderForRating(orderNumber: String, deliveryType: String?, date: Date)
}
