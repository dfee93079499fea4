/*
 * Adds order_id and a source label to the argument map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.ViewDeliveryIntervalsSource

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda8`(
    @JvmField val orderId: String?,
    @JvmField val source: ViewDeliveryIntervalsSource
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        val pair = Pair("order_id", orderId)
        // The ORDER_CANCEL constant is sent as order_cancel; any other constant is sent as its
        // exact declared name.
        val name = if (source == ViewDeliveryIntervalsSource.ORDER_CANCEL) "order_cancel" else source.name
        hashMap.putAll(mapOf(pair, Pair("source", name)))
        return Unit
    }
}
