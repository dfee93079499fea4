/*
 * Maps rate-order events onto CoreAnalytics.logEvent, and each call builds a parameter map with
 * the order id, order date, source, delivery type and offline check id. The delivery type comes
 * from the raw order type string through DeliveryType.fromDeliveryMode. The methods share no
 * state, so they can be called in any order.
 */
package ru.talrolor.ui.rate.integrations

import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.fromDeliveryMode
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import java.util.Date

class RateAnalyticsImpl(
    private val analytics: CoreAnalytics
) : RateAnalytics {

    override fun orderRatingAvailableShown(
        orderId: String?,
        orderDate: Date?,
        orderType: String?,
        offCheck: String?
    ) {
        // The source is fixed to order history here, whereas the other two events take it from the
        // RateSource value.
        analytics.logEvent("order_rating_available_shown") {
            putAll(mapOf(
                "pav_order_id" to orderId,
                "date_order" to orderDate,
                "source" to "order_history",
                "type" to DeliveryType.fromDeliveryMode(orderType),
                "offline_check__id" to offCheck
            ))
        }
    }

    /**
     * This is the only event that carries the chosen rating, sent under "value" next to the same
     * order fields.
     */
    override fun evaluateOrderPressed(
        orderId: String?,
        orderDate: Date,
        source: RateSource,
        orderType: String,
        rating: Int,
        offCheck: String?
    ) {
        // Parameters are collected before the event is logged
        val eventParams = mutableMapOf(
            "pav_order_id" to orderId,
            "date_order" to orderDate,
            "source" to source.value,
            "type" to DeliveryType.fromDeliveryMode(orderType),
            "offline_check__id" to offCheck,
            "value" to rating
        )
        analytics.logEvent("evaluate_order_pressed") {
            putAll(eventParams)
        }
    }

    /**
     * Sends no rating and always reports the offline check id as null.
     */
    override fun evaluateOrderButtonPressed(
        orderId: String?,
        orderDate: Date?,
        source: RateSource,
        orderType: String?
    ) {
        analytics.logEvent("evaluate_order_button_pressed") {
            putAll(mapOf(
                "pav_order_id" to orderId,
                "date_order" to orderDate,
                "source" to source.value,
                "type" to DeliveryType.fromDeliveryMode(orderType),
                "offline_check__id" to null
            ))
        }
    }
}
