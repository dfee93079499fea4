/*
 * Groups coupon wrappers by kind. Receipt coupons may be null, and PromoCodesWrapper splits promo
 * codes into partner and non-partner lists.
 */
package com.torletor.platform.cms.constructor.state

import com.torletor.platform.entity.coupons.CouponWrappers

data class CouponsState(
    val scratchCards: ArrayList<CouponWrappers.Scratchcard>,
    val receiptCoupons: List<CouponWrappers.Receipt>?,
    val promoCodes: PromoCodesWrapper,
    val lentaGameOffers: ArrayList<CouponWrappers.LentaGameOffer>
) {

    data class PromoCodesWrapper(
        val partnerPromoCodes: List<CouponWrappers.Promocode>,
        val nonPartnerPromoCodes: List<CouponWrappers.Promocode>
    )
}
