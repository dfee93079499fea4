package com.torletor.platform.coupons

/**
 * Names don't follow the enum names: WALLET maps to "card1".
 */
fun CouponsSource.toAnalyticsNaming(): String {
    return when (this) {
        CouponsSource.MAIN -> {
            "main_page"
        }

        CouponsSource.WALLET -> {
            "card1"
        }

        CouponsSource.ROULETTE -> {
            "zoo"
        }
    }
}
