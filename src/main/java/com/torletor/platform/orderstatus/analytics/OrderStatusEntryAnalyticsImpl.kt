/*
 * Sends order-status analytics events through CoreAnalytics. Each event uses a fixed name from the
 * companion object, and its parameters are filled in inside the logEvent builder block.
 */
package com.torletor.platform.orderstatus.analytics

import com.lorsatro.core.CoreAnalytics

class OrderStatusEntryAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : OrderStatusEntryAnalytics {

    override fun aboutOrderPressed(orderId: String?, orderState: String, orderStatus: String) {
        analytics.logEvent(EVENT_ABOUT_ORDER_PRESSED) {
            putAll(
                mapOf(
                    PARAM_ORDER_ID to orderId,
                    PARAM_ORDER_STATE to orderState,
                    PARAM_ORDER_STATUS to orderStatus,
                    PARAM_SOURCE to when (AboutOrderSource.MAIN_PAGE) {
                        AboutOrderSource.MAIN_PAGE -> "main_page"
                        AboutOrderSource.PUSH -> "push"
                    },
                )
            )
        }
    }

    override fun orderStatusPressed(source: OrdersStatusAnalyticsSource) {
        analytics.logEvent(EVENT_ORDER_STATUS_PRESSED) {
            // Pressed and shown events both take their source string from toAnalyticsNaming, so
            // their values match.
            this[PARAM_SOURCE] = source.toAnalyticsNaming()
        }
    }

    override fun orderStatusShown(source: OrdersStatusAnalyticsSource) {
        analytics.logEvent(EVENT_ORDERS_STATUS_SHOWN) {
            this[PARAM_SOURCE] = source.toAnalyticsNaming()
        }
    }

    /**
     * These strings are the event and parameter keys sent to CoreAnalytics. PARAM_SOURCE is shared
     * by all three events, so changing it renames the key in each of them.
     */
    private companion object {
        const val EVENT_ABOUT_ORDER_PRESSED = "about_order_pressed"
        const val EVENT_ORDER_STATUS_PRESSED = "order_status_pressed"
        const val EVENT_ORDERS_STATUS_SHOWN = "orders_status_shown"
        const val PARAM_ORDER_ID = "order_id"
        const val PARAM_ORDER_STATE = "order_state"
        const val PARAM_ORDER_STATUS = "order_status"
        const val PARAM_SOURCE = "source"
    }
}
