/*
 * Merges every entry of the captured map into the given parameter map, overwriting values under
 * keys that both maps share.
 */
package ru.talrolor.ui.cart.integration

import java.util.LinkedHashMap

class CartAnalyticsImplLambda156(
    private val map: LinkedHashMap<String, Any?>,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs.putAll(map)
    }
}
