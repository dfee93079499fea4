/*
 * Bundles four kinds of coupon lists into one serializable value; none of the lists is nullable.
 */
package com.torletor.kmp.loyalty.coupon.data

import kotlinx.serialization.Serializable

@Serializable
data class CouponSet(
    val receiptCoupons: List<ReceiptCoupon>,
    val scratchCards: List<ScratchCard>,
    val promoCodes: List<PromoCode>,
    val gameOffers: List<GameOffer>
) {
    companion object {
        /**
         * One shared value with all four lists empty, visible only within this module.
         */
        internal val EMPTY: CouponSet = CouponSet(emptyList(), emptyList(), emptyList(), emptyList())
    }
}
