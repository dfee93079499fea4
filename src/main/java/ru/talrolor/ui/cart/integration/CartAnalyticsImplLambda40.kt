/*
 * Sets the qr_available flag in an analytics parameter map, overwriting any earlier value.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda40(private val qrAvailable: Boolean) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("qr_available", qrAvailable)
    }
}
