package com.torletor.platform.entity.coupons

/** Базовый класс для купонов в приложении */
sealed class Coupon(open val webUrl: String, val idParam: String, val subTitle: String) {
    /**
     * Each subclass supplies its own identifier, which CouponWrappers re-exposes.
     */
    abstract val uniqueIdentifier: String
}
