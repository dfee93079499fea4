/*
 * Records delivery interval details in a caller-supplied analytics map: hours changed, interval
 * time and date, button type, and last and new delivery prices.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda142(
    private val cartId: String,
    private val deliveryChangedInHours: String,
    private val intervalTime: String,
    private val intervalDate: String?,
    private val buttonType: String,
    private val deliveryPriceLast: BigDecimal?,
    private val deliveryPriceNew: BigDecimal?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        args += mapOf(
            "cart_id" to cartId,
            "delivery_changed_in_hours" to deliveryChangedInHours,
            "interval_time" to intervalTime,
            "interval_date" to intervalDate,
            "button_type" to buttonType,
            "delivery_price_last" to deliveryPriceLast,
            "delivery_price_new" to deliveryPriceNew,
        )
    }
}
