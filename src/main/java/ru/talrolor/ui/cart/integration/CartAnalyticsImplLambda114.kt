/*
 * Adds three entries to an analytics parameter map: the cart source converted by
 * toAnalyticsNaming, and the available and apply flags as given.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda114(
    private val source: CartAnalyticsSource,
    private val isAvailable: Boolean,
    private val isApplied: Boolean,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        // The += operator puts every pair into the map, so values already stored under source,
        // available_flag or apply_flag are replaced.
        params += mapOf(
            "source" to toAnalyticsNaming(source),
            "available_flag" to isAvailable,
            "apply_flag" to isApplied,
        )
    }
}
