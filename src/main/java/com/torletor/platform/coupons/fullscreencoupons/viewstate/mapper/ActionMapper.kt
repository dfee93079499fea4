/*
 * Maps the full-screen coupon state to the main action button's view state, choosing title,
 * visibility, loading and enabled flags by coupon subtype. Receipt coupons get an activate button
 * whose spinner follows state.activateInProgress. Promo codes, game offers and subscriptions get a
 * partner-website button, shown only when their urlButton text is non-empty. Scratch cards,
 * birthday receipt coupons and a missing coupon all return the hidden GONE_ACTION. Titles are
 * resolved through the injected Context on every call.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription

class ActionMapper(private val context: Context) :
        (FullScreenCouponsState) -> FullScreenCouponsViewState.ActionViewState {
    override fun invoke(state: FullScreenCouponsState): FullScreenCouponsViewState.ActionViewState =
        when (val coupon = state.couponState?.coupon) {
            is ReceiptCoupon -> when {
                // The birthday check runs before the activation branch, so a birthday coupon never
                // shows a button, whatever promo.enabled holds.
                coupon.isBirthdayCoupon -> GONE_ACTION
                else -> FullScreenCouponsViewState.ActionViewState(
                    title = if (coupon.data.promo.enabled) {
                        context.getString(R.string.lp_coupons_activated)
                    } else {
                        context.getString(R.string.lp_coupons_activate)
                    },
                    isShow = true,
                    isLoading = state.activateInProgress,
                    isEnabled = !coupon.data.promo.enabled
                )
            }
            is PromoCode -> FullScreenCouponsViewState.ActionViewState(
                title = context.getString(R.string.lp_coupons_partner_website),
                isShow = !coupon.data.promo.urlButton.isNullOrEmpty(),
                isLoading = false,
                isEnabled = true
            )
            is ScratchCard -> GONE_ACTION
            is LentaGameOffer -> FullScreenCouponsViewState.ActionViewState(
                title = context.getString(R.string.lp_coupons_partner_website),
                isShow = !coupon.data.offer.urlButton.isNullOrEmpty(),
                isLoading = false,
                isEnabled = true
            )
            is Subscription -> {
                // The subscription data itself may be null here, and a null subscription hides the
                // button just as a null or empty urlButton does.
                FullScreenCouponsViewState.ActionViewState(
                    title = context.getString(R.string.lp_coupons_partner_website),
                    isShow = coupon.data.subscription?.urlButton.isNullOrEmpty().not(),
                    isLoading = false,
                    isEnabled = true
                )
            }
            // This case is also reached when couponState is null, because the safe call then
            // yields null.
            null -> GONE_ACTION
        }
}
