/*
 * Splits promo codes into partner and non-partner lists, both empty by default for the initial
 * state.
 */
package com.torletor.platform.coupons.allcoupons

import com.torletor.platform.entity.coupons.CouponWrappers

data class PromoCodesWrapper(
    val partnerPromoCodes: List<CouponWrappers.Promocode> = emptyList(),
    val nonPartnerPromoCodes: List<CouponWrappers.Promocode> = emptyList()
)
