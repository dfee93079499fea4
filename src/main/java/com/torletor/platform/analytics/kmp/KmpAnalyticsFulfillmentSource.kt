/*
 * Answers analytics fulfillment questions: the hub name comes from the cached cart's delivery
 * store title, while mission and receiving method are passed straight through from the address
 * fulfillment source.
 */
package com.torletor.platform.analytics.kmp

import com.torletor.kmp.address.api.kmp.AddressFulfillment
import com.torletor.kmp.analytics.AnalyticsFulfillmentSource
import com.torletor.platform.cart.CartCache

class KmpAnalyticsFulfillmentSource(
    private val cartCache: CartCache,
    private val addressFulfillment: AddressFulfillment
) : AnalyticsFulfillmentSource {

    /**
     * A blank store title is reported as null, the same as a missing cart.
     */
    override fun hubName(): String? {
        return cartCache.getCart()
            ?.deliveryStoreTitle
            ?.takeIf { it.isNotBlank() }
    }

    override fun mission(): String? {
        return addressFulfillment.mission()
    }

    override fun receivingMethod(): String? {
        return addressFulfillment.receivingMethod()
    }
}
