/*
 * Writes a fixed source, ShowcaseGoodsSource.CART in its analytics form, into a parameter map. The
 * class takes no constructor arguments.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda123 : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params += mapOf(
            "source" to ShowcaseGoodsSource.CART.toAnalyticsNaming(),
        )
    }
}
