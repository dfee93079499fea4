/*
 * Adds four cart keys to an analytics map: the source via toAnalyticsNaming, then the cart, buyer
 * and receiving-method strings unchanged.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda110(
    val source: CartAnalyticsSource,
    val cartId: String,
    val buyerId: String,
    val receivingMethod: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // putAll overwrites any values already stored under these keys.
        map.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "cart_id" to cartId,
                "buyer_id" to buyerId,
                "receiving_method" to receivingMethod,
            )
        )
    }
}
