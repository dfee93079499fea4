/*
 * Groups the star-rating effects for orders and offline purchases. The interface itself is not an
 * effect, but each nested class implements OrdersHistoryEffect, which is the type the model's
 * effect method accepts.
 */
package com.torletor.platform.orderhistory.mvi

import java.util.Date

// Order rating effects
interface OrderRatingEffect {

    data class OfflinePurchaseRateStarsSelected(
        val orderId: String,
        val date: Date?,
        val deliveryType: String?,
        val rate: Int,
    ) : OrdersHistoryEffect

    data class OrderRateSuccess(val orderId: String) : OrdersHistoryEffect

    data class RateStarsSelected(
        val orderId: String,
        val deliveryDate: Date?,
        val deliveryType: String?,
        val rate: Int
    ) : OrdersHistoryEffect
}
