/*
 * Builds the shared parameter map for start-rate order analytics from the screen state and reduces
 * the delivery type to one of three labels.
 */
package com.torletor.kmp.rate.startrate.analytics

import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.rate.startrate.mvi.StartRateState

/** Маппинг полей `date_order` / `source` / `type`. */
internal fun orderParams(orderId: String?, offlineCheckId: String?, state: StartRateState): Map<String, AnalyticsValue> = buildMap {
    // A null id leaves its key out of the map entirely instead of logging an empty value.
    if (orderId != null) put("pav_order_id", AnalyticsValue.Text(orderId))
    put("date_order", AnalyticsValue.Integer(state.deliveryDateMillis))
    put("source", AnalyticsValue.Text(state.source.analyticsValue()))
    put("type", AnalyticsValue.Text(state.deliveryType.startRateDeliveryType()))
    if (offlineCheckId != null) put("offline_check__id", AnalyticsValue.Text(offlineCheckId))
}

/** Тип получения заказа для аналитики; без типа — `delivery`, неизвестный — `shop`. */
internal fun String?.startRateDeliveryType(): String = when (this?.lowercase()) {
    // Matching ignores case, so "PICKUP" yields "pickup".
    null -> "delivery"
    "pickup" -> "pickup"
    "delivery" -> "delivery"
    else -> "shop"
}
