/*
 * Adds five checkout analytics keys to a map in one putAll, converting the source through
 * toAnalyticsNaming and passing the four string ids unchanged.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda101(
    val source: CartAnalyticsSource,
    val receivingMethod: String,
    val buyerId: String,
    val cartId: String,
    val orderId: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // putAll replaces any values already under these keys.
        map.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "receiving_method" to receivingMethod,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "order_id" to orderId,
            )
        )
    }
}
