package com.lansatec.cardnumberone.fullscreenbarcode

enum class CouponTypeAsAgrs {
    SCRATCH_CARD,
    PROMO_CODE,
    RECEIPT_COUPON,
    BIRTHDAY_CARD,
    SUBSCRIPTION_COUPON,
    LENTA_GAME_OFFER_COUPON,
}
