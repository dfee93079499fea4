/*
 * Gives analytics the cached cart's id, or null when there is no cart or the id is blank.
 */
package com.torletor.platform.analytics.kmp

import com.torletor.kmp.analytics.AnalyticsCartSource
import com.torletor.platform.cart.CartCache

class KmpAnalyticsCartSource(
    private val cartCache: CartCache
) : AnalyticsCartSource {

    override fun cartId(): String? {
        return cartCache.getCart()
            ?.id
            ?.takeIf { it.isNotBlank() }
    }
}
