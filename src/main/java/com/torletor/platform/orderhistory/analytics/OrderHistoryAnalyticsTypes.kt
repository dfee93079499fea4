package com.torletor.platform.orderhistory.analytics

object OrderHistoryAnalyticsTypes {

    enum class OrdersSource {
        ORDER_HISTORY,
        ORDERS_LIST,
    }

    enum class PaymentMethodBlockReason {
        TIME_PASSED,
        ONLY_PICKUP,
    }
}
