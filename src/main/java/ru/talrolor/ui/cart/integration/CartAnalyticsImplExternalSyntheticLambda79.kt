/*
 * Merges order_id and reason from the captured values into the argument map, replacing earlier
 * entries for those two keys.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda79`(
    @JvmField val orderId: String?,
    @JvmField val reason: String?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap.putAll(mapOf(Pair("order_id", orderId), Pair("reason", reason)))
        return Unit
    }
}
