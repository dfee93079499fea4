/*
 * Closed hierarchy of coupon kinds: receipt and promo-code kinds are grouped under nested sealed
 * parents, so a when can match a whole group or a single leaf.
 */
package com.torletor.platform.entity.coupons

sealed class CouponType {
    sealed class ReceiptCoupon : CouponType() {
        data object Birthday : ReceiptCoupon()
        data object Receipt : ReceiptCoupon()
    }

    data object Subscription : CouponType()

    data object ScratchCards : CouponType()

    sealed class PromoCodes : CouponType() {
        data object PartnerPromoCodes : PromoCodes()
        data object NonPartnerPromoCodes : PromoCodes()
    }

    data object LentaGameOffer : CouponType()
}
