package com.torletor.platform.coupons.fullscreencoupons

enum class CouponTypeAsArguments {
    SCRATCH_CARD,
    PARTNER_PROMO_CODE,
    NON_PARTNER_PROMO_CODE,
    RECEIPT_COUPON,
    BIRTHDAY_CARD,
    SUBSCRIPTION_COUPON,
    LENTA_GAME_OFFER_COUPON,
}
