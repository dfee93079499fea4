/*
 * Chooses the banner image state for a coupon that may be null. The conditions are tested in
 * order, so the birthday test must stay ahead of the general ReceiptCoupon branch. Scratch cards
 * and receipt coupons always show their main image, with an empty string when it is missing. Promo
 * codes show the banner only when hidePromoCode is true, and every other case hides it.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard

object BannerImageMapper :
        (Coupon?) -> FullScreenCouponsViewState.BannerImageViewState {
    override fun invoke(
        coupon: Coupon?
    ): FullScreenCouponsViewState.BannerImageViewState =
        when {
            (coupon as? ReceiptCoupon)?.isBirthdayCoupon == true ->
                FullScreenCouponsViewState.BannerImageViewState(
                    image = "",
                    isShow = true,
                    isBirthday = true
                )

            // A missing mainImage still gives isShow true, so the banner stays visible with an
            // empty image string.
            coupon is ScratchCard ->
                FullScreenCouponsViewState.BannerImageViewState(
                    image = coupon.data.promo.mainImage ?: "",
                    isShow = true,
                    isBirthday = false
                )

            // Only non-birthday receipt coupons reach this branch. Birthday ones match first above
            // and use a bundled image flagged by isBirthday, with no URL.
            coupon is ReceiptCoupon ->
                FullScreenCouponsViewState.BannerImageViewState(
                    image = coupon.data.promo.mainImage ?: "",
                    isShow = true,
                    isBirthday = false
                )

            // The banner shows exactly when the promo code is hidden, while BarCodeMapper sets its
            // isShow to the inverse of the same flag, so a promo code gets one of the two.
            coupon is PromoCode ->
                FullScreenCouponsViewState.BannerImageViewState(
                    image = coupon.data.promo.mainImage.orEmpty(),
                    isShow = coupon.data.promo.hidePromoCode,
                    isBirthday = false
                )

            else ->
                FullScreenCouponsViewState.BannerImageViewState(
                    image = "",
                    isShow = false,
                    isBirthday = false
                )

        }
}
