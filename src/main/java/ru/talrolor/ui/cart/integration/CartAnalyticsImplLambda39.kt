/*
 * Records the source of an orders event, together with the order id and order type, in an
 * analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

import java.util.HashMap

class CartAnalyticsImplLambda39(private val ordersSource: OrdersSource, private val orderId: String?, private val orderType: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // The source is non-null and is converted with toAnalyticsNaming. Order id and type may be
        // null and are written anyway.
        map
            .putAll(
                mapOf(
                    "source" to ordersSource.toAnalyticsNaming(),
                    "order_id" to orderId,
                    "order_type" to orderType
                )
            )
    }
}
