/*
 * Writes the captured order id under order_id in the argument map, replacing any earlier value,
 * even when null.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda68`(@JvmField val orderId: String?) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap["order_id"] = orderId
        return Unit
    }
}
