/*
 * Turns each copy-code request into a clipboard write, usually with an analytics event, and emits
 * a result effect. Actions are filtered to CopyCode. For each one, a coupon is read from the
 * states flow, and its type decides which code is copied and what is logged. Other effect types
 * are dropped from the returned flow rather than passed through.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.mapToType
import com.torletor.platform.coupons.repository.ClipboardRepository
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
 * Implementing the function type lets this class be passed wherever an (actions, states) to
 * effects middleware is expected.
 */
class CopyCodeMiddleware(
    private val clipboard: ClipboardRepository,
    private val analytics: FullScreenCouponsAnalytics
) : (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    override fun invoke(
        actions: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect> {

        return actions
            .filterIsInstance<FullScreenCouponsEffect.CopyCode>()
            .map {
                // first() collects states only until one value arrives, so each CopyCode waits for
                // a state; a null couponState or coupon both fall to the null branch.
                when (val coupon = states.first().couponState?.coupon) {
                    is LentaGameOffer -> {
                        val offer = coupon.data.offer
                        analytics.copyCode(offer.idParam, offer.subtitle, coupon.mapToType())
                        clipboard.copy(offer.offerCode)
                        // clipboard.copy runs inside map, so an exception from it ends the
                        // returned flow instead of producing an effect.
                        FullScreenCouponsEffect.CopyCodeSuccess
                    }

                    is PromoCode -> {
                        val promo = coupon.data.promo
                        analytics.copyCode(promo.idParam.orEmpty(), promo.subtitle.orEmpty(), coupon.mapToType())
                        clipboard.copy(promo.promoCode)
                        FullScreenCouponsEffect.CopyCodeSuccess
                    }

                    is Subscription -> {
                        // Subscriptions log no analytics event; a missing subscription or code
                        // copies an empty string yet still reports success.
                        val promoCode = coupon.data.subscription?.promoCode
                        clipboard.copy(promoCode.orEmpty())
                        FullScreenCouponsEffect.CopyCodeSuccess
                    }

                    is ReceiptCoupon -> {
                        val data = coupon.data
                        val promoDesc = data.promo.subtitle.orEmpty()
                        // The copied code comes from pickupBdPromo, while the logged description
                        // comes from promo.
                        val promoCode = data.pickupBdPromo?.promoCode.orEmpty()
                        analytics.copyCode("", promoDesc, coupon.mapToType())
                        clipboard.copy(promoCode)
                        FullScreenCouponsEffect.CopyCodeSuccess
                    }

                    is ScratchCard -> FullScreenCouponsEffect.Idle

                    // With no coupon, nothing is copied or logged and Idle is emitted, as for
                    // scratch cards above.
                    null -> FullScreenCouponsEffect.Idle
                }
            }
    }
}
