/*
 * Builds the toolbar state: a delete progress flag, whether delete is offered, and a title. The
 * loading flag follows state.deleteInProgress only while a coupon is present, so a leftover flag
 * with no coupon shows no spinner. Delete is offered only for promo codes, scratch cards and
 * non-birthday receipt coupons.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription

object ToolBarMapper :
        (FullScreenCouponsState) -> FullScreenCouponsViewState.ToolBarViewState {
    override fun invoke(
        state: FullScreenCouponsState
    ): FullScreenCouponsViewState.ToolBarViewState =
        FullScreenCouponsViewState.ToolBarViewState(
            isLoading = if (state.couponState?.coupon != null) state.deleteInProgress else false,
            showDelete = when (val coupon = state.couponState?.coupon) {
                is ReceiptCoupon -> coupon.isBirthdayCoupon.not()
                is PromoCode -> true
                is ScratchCard -> true
                is LentaGameOffer -> false
                is Subscription -> false
                // This case also covers a null couponState.
                null -> false
            },
            title = when (val coupon = state.couponState?.coupon) {
                is ReceiptCoupon -> coupon.data.promo.subtitle ?: ""
                is PromoCode -> coupon.data.promo.subtitle ?: ""
                is ScratchCard -> coupon.data.promo.subtitle ?: ""
                is LentaGameOffer -> coupon.data.offer.subtitle
                is Subscription -> coupon.data.subscription?.subtitle ?: ""
                // Titles come from each coupon's subtitle with an empty fallback when null. The
                // game offer's subtitle is used directly, with no fallback.
                null -> ""
            }
        )
}
