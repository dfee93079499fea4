/*
 * Writes the captured order id, possibly null, to the order_id key of the argument map.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda74`(@JvmField val orderId: String?) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap["order_id"] = orderId
        return Unit
    }
}
