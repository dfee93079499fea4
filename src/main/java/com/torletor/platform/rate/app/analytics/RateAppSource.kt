package com.torletor.platform.rate.app.analytics

enum class RateAppSource {
    ABOUT_APP,
    ORDER_STATUS,
    ORDER_DETAIL,
    ORDER_HISTORY,
    DEEPLINK,
    EVALUATE_ORDER,
    EVALUATE_SERVICE,
    DEFAULT,
}
