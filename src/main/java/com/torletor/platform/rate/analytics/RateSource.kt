/*
 * Lists the entry points from which order rating can start, each paired with a lowercase string
 * value.
 */
package com.torletor.platform.rate.analytics

enum class RateSource(val value: String) {
    MAIN_PAGE("main_page"),
    ORDER_STATUS("order_status"),
    ORDER_DETAIL("order_detail"),
    ORDER_HISTORY("order_history"),
    ORDER_CONTROL("order_control"),
    DEEPLINK("deeplink"),
    GOAL("goal"),
    EVALUATE_ORDER("evaluate_order"),
    ORDER_WIDGET("order_widget")
}
