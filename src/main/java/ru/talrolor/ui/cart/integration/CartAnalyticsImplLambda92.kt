/*
 * Puts the analytics name of the given CartAnalyticsSource into a caller-supplied map under the
 * single key source, overwriting any earlier source value there.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import java.util.Collections

internal class CartAnalyticsImplLambda92(private val source: CartAnalyticsSource) :
    Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(Collections.singletonMap("source", toAnalyticsNaming(source)))
    }
}
