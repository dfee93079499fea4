package com.torletor.kmp.rateapp.analytics

enum class RateAppEntrySource {
    ABOUT_APP,
    ORDER_STATUS,
    ORDER_DETAIL,
    ORDER_HISTORY,
    DEEPLINK,
    EVALUATE_ORDER,
    EVALUATE_SERVICE,
    DEFAULT,
    ;

    fun analyticsValue(): String = name.lowercase()
}
