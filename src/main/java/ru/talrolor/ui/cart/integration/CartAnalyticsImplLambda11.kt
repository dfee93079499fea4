/*
 * Fills order analytics keys, writing buyer_id only when it is non-null.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda11(
    val source: OrdersSource,
    val orderId: String,
    val buyerId: String?,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        map["order_id"] = orderId
        // Copied to a local so the null check smart-casts; a null buyer leaves any existing
        // buyer_id in the map untouched.
        val buyer = buyerId
        if (buyer != null) {
            map["buyer_id"] = buyer
        }
        map["source"] = source.toAnalyticsNaming()
    }
}
