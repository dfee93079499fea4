/*
 * Sets cart_id in the argument map to the captured cart id, replacing any previous value.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda81`(@JvmField val cartId: String?) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap["cart_id"] = cartId
        return Unit
    }
}
