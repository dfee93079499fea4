/*
 * Builds a three-entry map of order_id, comment and reason and merges it into the argument map, so
 * null captured values are written as null entries rather than skipped.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda76`(
    @JvmField val orderId: String?,
    @JvmField val comment: String?,
    @JvmField val reason: String?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap.putAll(mapOf(Pair("order_id", orderId), Pair("comment", comment), Pair("reason", reason)))
        return Unit
    }
}
