/*
 * Writes the qr_available Boolean into an analytics parameter map, replacing any earlier entry.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda42(private val qrAvailable: Boolean) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("qr_available", qrAvailable)
    }
}
