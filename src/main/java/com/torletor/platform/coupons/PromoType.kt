/*
 * Enumerates promo kinds and maps each to a lowercase snake_case label, e.g. BIRTHDAY_COUPON gives
 * "birthday_coupon".
 */
package com.torletor.platform.coupons

enum class PromoType {
    COUPON,
    BIRTHDAY_COUPON,
    GAME_OFFER,
    SCRATCH_CARD,
    PARTNER_DISCOUNT,
    SUBSCRIPTION,
}

fun PromoType.toAnalyticsNaming(): String {
    return when (this) {
        PromoType.COUPON -> {
            "coupon"
        }

        PromoType.BIRTHDAY_COUPON -> {
            "birthday_coupon"
        }

        PromoType.GAME_OFFER -> {
            "game_offer"
        }

        PromoType.SCRATCH_CARD -> {
            "scratch_card"
        }

        PromoType.PARTNER_DISCOUNT -> {
            "partner_discount"
        }
        else -> {
            "subscription"
        }
    }
}
