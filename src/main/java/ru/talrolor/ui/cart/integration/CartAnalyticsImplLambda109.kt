/*
 * Puts one source key into an analytics map, with its value produced by toAnalyticsNaming on the
 * given CartAnalyticsSource; any earlier source is replaced.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

import java.util.Collections

class CartAnalyticsImplLambda109(val source: CartAnalyticsSource) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        map.putAll(Collections.singletonMap("source", toAnalyticsNaming(source)))
    }
}
