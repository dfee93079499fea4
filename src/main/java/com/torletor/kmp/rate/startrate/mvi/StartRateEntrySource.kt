package com.torletor.kmp.rate.startrate.mvi

enum class StartRateEntrySource {
    MAIN_PAGE,
    ORDER_STATUS,
    ORDER_DETAIL,
    ORDER_HISTORY,
    ORDER_CONTROL,
    DEEPLINK,
    GOAL,
    EVALUATE_ORDER,
    ORDER_WIDGET,
    ;

    fun analyticsValue(): String = name.lowercase()
}
