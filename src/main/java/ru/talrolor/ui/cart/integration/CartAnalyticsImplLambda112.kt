/*
 * Puts one source key, produced by toAnalyticsNaming on the given CartAnalyticsSource, into an
 * analytics map; the body matches CartAnalyticsImplLambda109.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

import java.util.Collections

class CartAnalyticsImplLambda112(val source: CartAnalyticsSource) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        map.putAll(Collections.singletonMap("source", toAnalyticsNaming(source)))
    }
}
