/*
 * Adds the analytics naming of a cart analytics source under the key source, replacing any value
 * the caller's map already holds there.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda134(
    private val source: CartAnalyticsSource,
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(args: HashMap<String, Any?>) {
        args.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
            ),
        )
    }
}
