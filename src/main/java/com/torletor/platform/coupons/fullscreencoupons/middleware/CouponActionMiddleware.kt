/*
 * Turns each MakeAction event on the action stream into exactly one effect, chosen by the kind of
 * coupon in the screen state. For each event it reads the first value emitted by collecting the
 * state flow. Promo codes, subscriptions and game offers log an analytics press and then yield a
 * navigation effect. Receipt coupons yield activation, while scratch cards and a missing coupon
 * yield Idle.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.coupons.PromoType
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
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
 * Implements a two-argument function type, so it is called directly with the action and state
 * flows and returns the effect flow.
 */
internal class CouponActionMiddleware(private val analytics: FullScreenCouponsAnalytics) :
    (Flow<Any>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    /**
     * Shared by promo codes and subscriptions: logs the press, then picks how the url is opened.
     * Non-subscriptions are logged as PARTNER_DISCOUNT and fall back to BARCODE when displayType
     * is null.
     */
    private fun makePromoAction(
        url: String,
        id: String,
        subtitle: String,
        isSubscription: Boolean,
        openUrlViaBrowser: Boolean?,
        displayType: PromoCode.Data.Promo.DisplayType?
    ): NavigationEffect {
        if (isSubscription) {
            analytics.subscriptionSitePressed(id, subtitle)
        } else {
            analytics.buttonPressed(
                id,
                subtitle,
                PromoType.PARTNER_DISCOUNT,
                displayType ?: PromoCode.Data.Promo.DisplayType.BARCODE
            )
        }
        // Only an explicit true opens the url externally, while both null and false give
        // WebScreen.
        return if (openUrlViaBrowser == true) {
            NavigationEffect.OpenUrl(url)
        } else {
            NavigationEffect.WebScreen(url)
        }
    }

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect> =
        actions.filterIsInstance<FullScreenCouponsEffect.MakeAction>().map {
            // Suspends until the state flow emits, and re-collects it for every action.
            val state = states.first()

            when (val coupon = state.couponState?.coupon) {
                is PromoCode -> {
                    val promo = coupon.data.promo
                    // A missing id or subtitle is sent as the literal text "null", while a missing
                    // url becomes an empty string.
                    makePromoAction(
                        url = promo.urlButton.orEmpty(),
                        id = promo.idParam ?: "null",
                        subtitle = promo.subtitle ?: "null",
                        isSubscription = false,
                        openUrlViaBrowser = promo.openUrlViaBrowser,
                        displayType = promo.displayType
                    )
                }
                is Subscription -> {
                    val subscription = coupon.data.subscription
                    // A null subscription still navigates, with an empty url. Unlike the promo
                    // branch, a missing idParam becomes empty rather than "null".
                    makePromoAction(
                        url = subscription?.urlButton.orEmpty(),
                        id = subscription?.idParam.orEmpty(),
                        subtitle = subscription?.subtitle ?: "null",
                        isSubscription = true,
                        openUrlViaBrowser = subscription?.openUrlViaBrowser,
                        displayType = null
                    )
                }
                is ReceiptCoupon -> {
                    // Logs no analytics.
                    FullScreenCouponsEffect.CouponAction.Activate
                }
                is ScratchCard -> {
                    FullScreenCouponsEffect.Idle
                }
                is LentaGameOffer -> {
                    // Logged directly as GAME_OFFER with the offer's own displayType, bypassing
                    // makePromoAction and its BARCODE fallback.
                    analytics.buttonPressed(
                        coupon.data.offer.idParam,
                        coupon.data.offer.subtitle,
                        PromoType.GAME_OFFER,
                        coupon.data.offer.displayType
                    )
                    if (coupon.data.offer.openUrlViaBrowser == true) {
                        NavigationEffect.OpenUrl(coupon.data.offer.urlButton)
                    } else {
                        NavigationEffect.WebScreen(coupon.data.offer.urlButton)
                    }
                }
                // Reached when either couponState or its coupon is null.
                null -> FullScreenCouponsEffect.Idle
            }
        }

}
