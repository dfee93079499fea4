/*
 * Fills an analytics parameter map with a cart's delivery change details: the interval time and
 * date, the hours value, and the old and new delivery prices.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda179(
    private val cartId: String,
    private val deliveryChangedInHours: String,
    private val intervalTime: String,
    private val intervalDate: String,
    private val deliveryPriceLast: BigDecimal,
    private val deliveryPriceNew: BigDecimal,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Both prices are stored as BigDecimal objects rather than strings, while the hours, time
        // and date are stored as the strings given to the constructor.
        p1.putAll(
            mapOf(
                "cart_id" to cartId,
                "delivery_changed_in_hours" to deliveryChangedInHours,
                "interval_time" to intervalTime,
                "interval_date" to intervalDate,
                "delivery_price_last" to deliveryPriceLast,
                "delivery_price_new" to deliveryPriceNew,
            ),
        )
    }
}
