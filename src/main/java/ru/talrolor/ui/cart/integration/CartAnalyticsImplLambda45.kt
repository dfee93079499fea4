/*
 * Adds the order id and the event source to an analytics parameter map, plus an explain-message
 * flag when one is given.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

import java.util.HashMap

class CartAnalyticsImplLambda45(private val orderId: String?, private val ordersSource: OrdersSource, private val beSoonShowExplainMessageShown: Boolean?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("order_id", orderId)
        map.put("source", ordersSource.toAnalyticsNaming())
        // A null flag adds no key, so any existing be_soon_show_explain_message_shown entry in the
        // map stays as it was.
        if (beSoonShowExplainMessageShown != null) {
            map.put("be_soon_show_explain_message_shown", beSoonShowExplainMessageShown)
        }
    }
}
