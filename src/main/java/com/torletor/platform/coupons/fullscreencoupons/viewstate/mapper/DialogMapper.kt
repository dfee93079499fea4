/*
 * Decides whether the full-screen coupon screen shows a hide-confirmation dialog and with what
 * text. Nothing appears unless state.showAlertDialog is set. When it is set, the title is chosen
 * by coupon subtype, the button labels are shared, and subscriptions or a missing coupon give
 * Gone. All strings are resolved through the injected Context on each call.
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

class DialogMapper(private val context: Context) :
        (FullScreenCouponsState) -> FullScreenCouponsViewState.DialogViewState {
    override fun invoke(
        state: FullScreenCouponsState
    ): FullScreenCouponsViewState.DialogViewState {
        return when {
            // showAlertDialog gates the whole mapping, so setting it for a subscription, or when
            // there is no coupon, still yields Gone.
            state.showAlertDialog -> {
                when (state.couponState?.coupon) {
                    is ReceiptCoupon -> {
                        // In every dialog here, leftButton carries the no label and rightButton
                        // the yes label. Game offers reuse this receipt-coupon title string.
                        FullScreenCouponsViewState.DialogViewState.DialogData(
                            title = context.getString(R.string.lp_coupons_hide_receipt_coupon),
                            leftButton = context.getString(R.string.lp_coupons_no),
                            rightButton = context.getString(R.string.lp_coupons_yes)
                        )
                    }
                    is PromoCode ->
                        FullScreenCouponsViewState.DialogViewState.DialogData(
                            title = context.getString(R.string.lp_coupons_hide_promo_code),
                            leftButton = context.getString(R.string.lp_coupons_no),
                            rightButton = context.getString(R.string.lp_coupons_yes)
                        )
                    is ScratchCard ->
                        FullScreenCouponsViewState.DialogViewState.DialogData(
                            title = context.getString(R.string.lp_coupons_hide_scratch_card),
                            leftButton = context.getString(R.string.lp_coupons_no),
                            rightButton = context.getString(R.string.lp_coupons_yes)
                        )
                    is LentaGameOffer ->
                        FullScreenCouponsViewState.DialogViewState.DialogData(
                            title = context.getString(R.string.lp_coupons_hide_receipt_coupon),
                            leftButton = context.getString(R.string.lp_coupons_no),
                            rightButton = context.getString(R.string.lp_coupons_yes)
                        )
                    is Subscription ->
                        FullScreenCouponsViewState.DialogViewState.Gone
                    // A null couponState also lands here through the safe call.
                    null -> FullScreenCouponsViewState.DialogViewState.Gone
                }
            }
            else -> FullScreenCouponsViewState.DialogViewState.Gone
        }
    }
}
