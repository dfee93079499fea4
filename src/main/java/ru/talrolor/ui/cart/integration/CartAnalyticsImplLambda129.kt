/*
 * Reports five Boolean flags, named flat, intercom, entrance, floor and private, with the source
 * fixed to CHECKOUT_STEP_2 in analytics naming.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda129(
    private val flat: Boolean,
    private val intercom: Boolean,
    private val entrance: Boolean,
    private val floor: Boolean,
    private val isPrivate: Boolean,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(
            mapOf(
                "source" to toAnalyticsNaming(CartAnalyticsSource.CHECKOUT_STEP_2),
                "flat" to flat,
                "intercom" to intercom,
                "entrance" to entrance,
                "floor" to floor,
                "private" to isPrivate,
            ),
        )
    }
}
