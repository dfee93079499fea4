/*
 * Enumerates coupon sources and maps each, via an exhaustive when, to a fixed label, e.g. CARD_ONE
 * gives "card1".
 */
package com.torletor.platform.coupons

enum class CouponsSource {
    MAIN_PAGE,
    CARD_ONE,
    ZOO,
}

fun CouponsSource.toAnalyticsNaming(): String {
    return when (this) {
        CouponsSource.MAIN_PAGE -> {
            "main_page"
        }

        CouponsSource.CARD_ONE -> {
            "card1"
        }

        CouponsSource.ZOO -> {
            "zoo"
        }
    }
}
