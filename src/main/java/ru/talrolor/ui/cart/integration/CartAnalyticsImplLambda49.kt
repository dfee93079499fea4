/*
 * Copies every entry of a prebuilt map into the given analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap
import java.util.LinkedHashMap

class CartAnalyticsImplLambda49(private val map: LinkedHashMap<String, Any?>) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // this.map is required here because the parameter shadows the field.
        map.putAll(this.map)
    }
}
