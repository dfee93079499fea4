/*
 * Merges seven entries into the argument map: the captured error message, error description,
 * receiving method, and cart, buyer and order ids, plus error_type fixed to snack_bar.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda80`(
    @JvmField val errorMessage: String?,
    @JvmField val errorDescription: String?,
    @JvmField val receivingMethod: String?,
    @JvmField val cartId: String?,
    @JvmField val buyerId: String?,
    @JvmField val orderId: String?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        // Null captured values are still written as keys holding null.
        hashMap.putAll(mapOf(Pair("error_message", errorMessage), Pair("error_description", errorDescription), Pair("receiving_method", receivingMethod), Pair("cart_id", cartId), Pair("buyer_id", buyerId), Pair("order_id", orderId), Pair("error_type", "snack_bar")))
        return Unit
    }
}
