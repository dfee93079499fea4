/*
 * Lists coupon kinds as a closed hierarchy so when-expressions over them can be exhaustive.
 */
package com.lansatec.cardnumberone.api.fullscreenbarcode

sealed class CouponType {
    object Subscription : CouponType()
    /**
     * Groups Receipt and Birthday.
     */
    sealed class ReceiptCoupon : CouponType() {
        object Receipt : ReceiptCoupon()
        object Birthday : ReceiptCoupon()
    }
    object LentaGameOffer : CouponType()
    object ScratchCards : CouponType()
    object PromoCodes : CouponType()
}
