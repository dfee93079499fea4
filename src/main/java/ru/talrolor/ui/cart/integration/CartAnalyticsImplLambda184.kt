/*
 * Fills an analytics parameter map with delivery slot details for a cart: source name, is_surge
 * value, price, shipment method, hours to delivery, interval date and mosaic number.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import java.math.BigDecimal

class CartAnalyticsImplLambda184(
    private val source: CartAnalyticsSource,
    private val cartId: String,
    private val isSurge: Int,
    private val deliveryPrice: BigDecimal,
    private val shipmentMethod: String,
    private val hoursToDelivery: String,
    private val intervalDate: String,
    private val mosaicNumber: Int,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // is_surge and mosaic_number are stored as Int and delivery_price as BigDecimal, so
        // readers of the map get numeric types for these keys rather than strings; only source
        // goes through toAnalyticsNaming first.
        p1.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "cart_id" to cartId,
                "is_surge" to isSurge,
                "delivery_price" to deliveryPrice,
                "shipment_method" to shipmentMethod,
                "hours_to_delivery" to hoursToDelivery,
                "interval_date" to intervalDate,
                "mosaic_number" to mosaicNumber,
            ),
        )
    }
}
