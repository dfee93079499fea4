/*
 * Writes one entry, source, holding the CartAnalyticsSource converted by toAnalyticsNaming, into a
 * caller-supplied analytics map; other keys are left untouched.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import java.util.Collections

internal class CartAnalyticsImplLambda93(private val source: CartAnalyticsSource) :
    Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(Collections.singletonMap("source", toAnalyticsNaming(source)))
    }
}
