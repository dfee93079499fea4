/*
 * Declares a single callback that receives an order's number, an optional delivery type and a
 * date.
 */
package com.torletor.platform.orderhistory.items

import java.util.Date

interface OrderCardCallbacks {
    fun showedOrderForRating(orderNumber: String, deliveryType: String?, date: Date)
}
