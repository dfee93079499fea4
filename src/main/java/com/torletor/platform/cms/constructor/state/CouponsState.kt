package com.torletor.platform.cms.constructor.state

import com.torletor.platform.entity.coupons.CouponWrappers

/**
 * The ArrayList<*> fields carry no element type, so readers must cast their items.
 */
data class CouponsState(
    val scratchCards: ArrayList<*>,
    val receiptCoupons: List<CouponWrappers.Receipt>?,
    val promoCodes: PromoCodesWrapper,
    val lentaGameOffers: ArrayList<*>
) {

    data class PromoCodesWrapper(
        val partnerPromoCodes: List<CouponWrappers.Promocode>,
        val nonPartnerPromoCodes: List<CouponWrappers.Promocode>
    )
}
