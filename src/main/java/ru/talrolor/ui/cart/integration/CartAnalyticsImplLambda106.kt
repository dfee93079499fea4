/*
 * Adds six keys to an analytics map: the source through toAnalyticsNaming, four string ids, and
 * the Boolean under new_value.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda106(
    val source: CartAnalyticsSource,
    val receivingMethod: String,
    val buyerId: String,
    val cartId: String,
    val orderId: String,
    val value: Boolean,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // value is stored as a Boolean, so the map holds true or false rather than a string.
        map.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "receiving_method" to receivingMethod,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "order_id" to orderId,
                "new_value" to value,
            )
        )
    }
}
