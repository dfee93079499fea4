/*
 * Merges the captured cart_id and order_id into the argument map, overwriting earlier values for
 * those keys.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda83`(
    @JvmField val cartId: String?,
    @JvmField val orderId: String?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap.putAll(mapOf(Pair("cart_id", cartId), Pair("order_id", orderId)))
        return Unit
    }
}
