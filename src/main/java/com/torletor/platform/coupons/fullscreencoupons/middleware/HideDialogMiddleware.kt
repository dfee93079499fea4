/*
 * Turns each answer to the hide dialog into a follow-up effect and logs that answer to analytics.
 * Only HideDialog effects from the action stream are handled; all other actions are dropped rather
 * than passed through. For each one, the current coupon is read from the state flow, and an
 * analytics call is chosen by the coupon's type and by whether the answer was positive. A positive
 * answer yields CouponHide.Hide, and a negative one yields Idle.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Works as a middleware function: it takes the action and state flows and returns a flow of new
 * effects, with the analytics object as its only dependency.
 */
internal class HideDialogMiddleware(
    private val analytics: FullScreenCouponsAnalytics,
) : (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    override operator fun invoke(
        actions: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>,
    ): Flow<FullScreenCouponsEffect> {
        // Each HideDialog action produces exactly one output effect, emitted in the same order as
        // the actions because map handles them one at a time.
        return actions
            .filterIsInstance<FullScreenCouponsEffect.HideDialog>()
            .map { dialog ->
                val coupon = states.first().couponState?.coupon
                if (dialog.positiveAnswer) {
                    // Promo codes, receipt coupons and scratch cards read their id and subtitle
                    // from data.promo, with empty strings when these are absent. Game offers read
                    // them from data.offer with no default, and subscriptions log nothing.
                    when (coupon) {
                        is PromoCode -> analytics.appCouponDeleteYes(
                            couponsId = coupon.data.promo.idParam.orEmpty(),
                            couponsName = coupon.data.promo.subtitle.orEmpty(),
                            type = CouponType.PromoCodes.PartnerPromoCodes
                        )
                        is ReceiptCoupon -> analytics.appCouponDeleteYes(
                            couponsId = coupon.data.promo.idParam.orEmpty(),
                            couponsName = coupon.data.promo.subtitle.orEmpty(),
                            type = CouponType.ReceiptCoupon.Receipt
                        )
                        is ScratchCard -> analytics.appCouponDeleteYes(
                            couponsId = coupon.data.promo.idParam.orEmpty(),
                            couponsName = coupon.data.promo.subtitle.orEmpty(),
                            type = CouponType.ScratchCards
                        )
                        is LentaGameOffer -> analytics.appCouponDeleteYes(
                            couponsId = coupon.data.offer.idParam,
                            couponsName = coupon.data.offer.subtitle,
                            type = CouponType.LentaGameOffer
                        )
                        is Subscription -> Unit
                        null -> Unit
                    }.exhaustive()
                    // Hide is returned even when nothing was logged, for example for a
                    // subscription or a missing coupon.
                    FullScreenCouponsEffect.CouponHide.Hide
                } else {
                    // Uses the same coupon-type mapping as the positive branch, but records the
                    // refusal event instead of the confirmation.
                    when (coupon) {
                        is PromoCode -> analytics.appCouponDeleteNo(
                            couponsId = coupon.data.promo.idParam.orEmpty(),
                            couponsName = coupon.data.promo.subtitle.orEmpty(),
                            type = CouponType.PromoCodes.PartnerPromoCodes
                        )
                        is ReceiptCoupon -> analytics.appCouponDeleteNo(
                            couponsId = coupon.data.promo.idParam.orEmpty(),
                            couponsName = coupon.data.promo.subtitle.orEmpty(),
                            type = CouponType.ReceiptCoupon.Receipt
                        )
                        is ScratchCard -> analytics.appCouponDeleteNo(
                            couponsId = coupon.data.promo.idParam.orEmpty(),
                            couponsName = coupon.data.promo.subtitle.orEmpty(),
                            type = CouponType.ScratchCards
                        )
                        is LentaGameOffer -> analytics.appCouponDeleteNo(
                            couponsId = coupon.data.offer.idParam,
                            couponsName = coupon.data.offer.subtitle,
                            type = CouponType.LentaGameOffer
                        )
                        is Subscription -> Unit
                        null -> Unit
                    }.exhaustive()
                    // A negative answer always maps to Idle rather than to a hide effect,
                    // including when no coupon is present.
                    FullScreenCouponsEffect.Idle
                }
            }
    }
}
