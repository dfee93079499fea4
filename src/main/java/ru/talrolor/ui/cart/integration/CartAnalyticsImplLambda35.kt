/*
 * Fills an analytics parameter map with a fixed "order_status" source and the given button type,
 * which may be null.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda35(private val buttonType: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(
            mapOf(
                "source" to "order_status",
                "button_type" to buttonType
            )
        )
    }
}
