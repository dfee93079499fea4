/*
 * Writes the order id and the analytics name of the given WherePlaceCncSource into the map passed
 * in. putAll replaces any earlier values under order_id or source.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

private class CartAnalyticsImplLambda21(private val orderId: String, private val source: WherePlaceCncSource) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("order_id" to orderId, "source" to source.toAnalyticsNaming()))
    }
}
