/*
 * Merges the captured params into the argument map with putAll, so on duplicate keys the captured
 * entry wins.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap
import java.util.LinkedHashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda73`(@JvmField val params: LinkedHashMap<String, Any?>) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap.putAll(params)
        return Unit
    }
}
