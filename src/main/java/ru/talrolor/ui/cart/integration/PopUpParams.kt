/*
 * When invoked, writes the source and the popup reason under "source" and "popup_reason", each
 * mapped through a toAnalyticsNaming function. The source uses the top-level form and the reason
 * uses the extension form.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class PopUpParams(
    private val source: CartAnalyticsSource,
    private val reason: CartChangePopUpShowReason
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "popup_reason" to reason.toAnalyticsNaming()
            )
        )
    }
}
