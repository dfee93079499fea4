/*
 * Builds the validity-period view state for the coupon screen. Start and end dates come from the
 * coupon's promo or offer data, while subscriptions and a missing coupon supply none. Only when
 * both dates exist is a range formatted with DAY_FORMAT into a title, which is then wrapped into a
 * subtitle string. Each result is logged at debug level before it is returned.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import android.content.Context
import android.util.Log
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription

class ValidToMapper(private val context: Context) :
        (FullScreenCouponsState) -> FullScreenCouponsViewState.ValidToViewState {
    override fun invoke(
        state: FullScreenCouponsState
    ): FullScreenCouponsViewState.ValidToViewState {
        // Every branch yields a Pair, which is destructured so start and end are always chosen
        // together.
        val (firstDate, endDate) = when (val coupon = state.couponState?.coupon) {
            is ReceiptCoupon -> {
                coupon.data.promo.validityStartDate to coupon.data.promo.validityEndDate
            }
            is ScratchCard -> {
                coupon.data.promo.validityStartDate to coupon.data.promo.validityEndDate
            }
            is PromoCode -> {
                coupon.data.promo.validityStartDate to coupon.data.promo.validityEndDate
            }
            is LentaGameOffer -> {
                coupon.data.offer.validityStartDate to coupon.data.offer.validityEndDate
            }
            is Subscription ->
                null to null
            null -> null to null
        }
        // If either date is null, the whole block is hidden with empty strings, even when the
        // other date is set.
        val viewState: FullScreenCouponsViewState.ValidToViewState =
            if (firstDate != null && endDate != null) {
                // DAY_FORMAT renders only the two-digit day and month, so the year never appears
                // in the range text.
                val validity = context.getString(
                    R.string.lp_coupons_valid_dates,
                    firstDate.format(DAY_FORMAT),
                    endDate.format(DAY_FORMAT)
                )
                // The subtitle embeds the formatted range, so title and subtitle show the same
                // dates.
                FullScreenCouponsViewState.ValidToViewState(
                    isShow = true,
                    title = validity,
                    subTitle = context.getString(
                        R.string.lp_coupons_valid_to_subtitle,
                        validity
                    )
                )
            } else {
                FullScreenCouponsViewState.ValidToViewState(
                    isShow = false,
                    title = "",
                    subTitle = ""
                )
            }
        Log.d("ValidToMapper", "view state: $viewState")
        return viewState
    }
}
