/*
 * Sets only the source key of an analytics parameter map to the analytics name of the given
 * CartAnalyticsSource, replacing any earlier source value.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda180(private val source: CartAnalyticsSource) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source)
            )
        )
    }
}
