package com.torletor.platform.coupons

enum class CouponsSource {
    MAIN_PAGE,
    CARD_ONE,
    ZOO,
}

/**
 * Names don't follow the enum names: CARD_ONE maps to "card1".
 */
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
