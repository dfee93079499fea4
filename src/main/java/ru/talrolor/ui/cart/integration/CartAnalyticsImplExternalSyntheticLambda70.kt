/*
 * Puts the captured order id into the argument map under order_id, overwriting any existing entry.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda70`(@JvmField val orderId: String?) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap["order_id"] = orderId
        return Unit
    }
}
