/*
 * Turns carousel-scroll actions for the coupons store into analytics reports, sending each
 * scrolled coupon's position, id, title and a type label. It is a function from the action and
 * state flows to an effect flow, though the state flow is never read.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics
import com.torletor.platform.entity.coupons.CouponType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class CouponsScrollAnalyticsMiddleware(
    private val analytics: AllCouponsAnalytics
): (Flow<*>, Flow<*>) -> Flow<AllCouponsStore.Effect> {

    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<AllCouponsStore.Effect> {
        // Any action that is not a carousel-scroll effect is dropped here.
        return actions.filterIsInstance<AllCouponsStore.Effect.Coupons.OnCarouselScrolled>()
            .map {
                analytics.onCouponScrolled(
                    position = it.position,
                    couponId = it.couponId,
                    title = it.title,
                    type = when (it.couponType) {
                        CouponType.LentaGameOffer -> "game_offer"
                        is CouponType.PromoCodes -> "partner_discount"
                        CouponType.ReceiptCoupon.Birthday -> "birthday_coupon"
                        CouponType.ReceiptCoupon.Receipt -> "coupon"
                        CouponType.ScratchCards -> "scratch_card"
                        else -> ""
                    }
                )
                // Each reported scroll still emits one Idle effect.
                AllCouponsStore.Effect.Idle
            }
    }
}
