/*
 * Builds the shared parameter map for order-rating analytics events from an order id, an offline
 * check id and the rating state. Keys are inserted in a fixed order, and the delivery date, source
 * and type are always present.
 */
package com.torletor.kmp.rate.rateorder.analytics

import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.startrate.analytics.startRateDeliveryType

/** Общие параметры событий оценки заказа. */
internal fun orderParams(
    orderId: String?,
    offlineCheckId: String?,
    state: RateOrderState,
): Map<String, AnalyticsValue> = buildMap {
    // Each id key is left out when its argument is null, so the caller chooses which key carries
    // the id by passing it in only one argument.
    if (orderId != null) {
        put("pav_order_id", AnalyticsValue.Text(orderId))
    }
    put("date_order", AnalyticsValue.Integer(state.deliveryDateMillis))
    put("source", AnalyticsValue.Text(state.source.analyticsValue()))
    put("type", AnalyticsValue.Text(state.deliveryType.startRateDeliveryType()))
    if (offlineCheckId != null) {
        put("offline_check__id", AnalyticsValue.Text(offlineCheckId))
    }
}
