package com.torletor.platform.coupons

/**
 * Any type without its own branch, including types added later, maps to "subscription".
 */
fun PromoType.toAnalyticsNaming(): String {
    return when (this) {
        PromoType.DISCOUNT -> {
            "coupon"
        }

        PromoType.PRESENT -> {
            "birthday_coupon"
        }

        PromoType.MATCH3 -> {
            "game_offer"
        }

        PromoType.PLINKO -> {
            "scratch_card"
        }

        PromoType.PARTNERSHIP -> {
            "partner_discount"
        }
        else -> {
            "subscription"
        }
    }
}
