package ru.talrolor.ui.coupons.integration

import com.torletor.platform.entity.coupons.CouponType

// Maps a coupon type to the value sent as the analytics "type" parameter
private fun getAnalyticsType(type: CouponType?): String = when (type) {
    is CouponType.PromoCodes -> "partner_discount"
    CouponType.ReceiptCoupon.Receipt -> "coupon"
    CouponType.ReceiptCoupon.Birthday -> "birthday_coupon"
    CouponType.ScratchCards -> "scratch_card"
    CouponType.LentaGameOffer -> "game_offer"
    // Subscription and a missing type both send an empty value. Any type not listed throws.
    CouponType.Subscription, null -> ""
    else -> throw NoWhenBranchMatchedException()
}
