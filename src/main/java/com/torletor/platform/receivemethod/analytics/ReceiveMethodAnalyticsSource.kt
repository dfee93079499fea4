package com.torletor.platform.receivemethod.analytics

enum class ReceiveMethodAnalyticsSource {
    CHECKOUT,
    CHECKOUT_STEP_2,
}
