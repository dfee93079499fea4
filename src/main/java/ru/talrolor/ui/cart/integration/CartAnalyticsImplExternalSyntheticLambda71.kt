/*
 * Copies every entry of the captured params map into the argument map; keys already present take
 * the captured values.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap
import java.util.LinkedHashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda71`(@JvmField val params: LinkedHashMap<String, Any?>) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap.putAll(params)
        return Unit
    }
}
