/*
 * Adds the cart source and the popup show reason to a parameter map, with each one converted to
 * its analytics name.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda122(
    private val source: CartAnalyticsSource,
    private val reason: CartChangePopUpShowReason,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        // source is converted by calling the imported toAnalyticsNaming as a function, while
        // reason is converted by calling it as an extension.
        params += mapOf(
            "source" to toAnalyticsNaming(source),
            "popup_reason" to reason.toAnalyticsNaming(),
        )
    }
}
