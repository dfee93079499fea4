/*
 * Defines each user action the paper-coupon settings screen can send: popup and disable-dialog
 * display, button presses, closing, opening a web page and toggling coupons.
 */
package com.torletor.platform.profile.settings.papercoupon.intent

sealed interface PaperCouponIntent {

    data object PopupShown : PaperCouponIntent
    data object TermsPressed : PaperCouponIntent
    data object Close : PaperCouponIntent
    /**
     * The page title is required, while the address falls back to its default.
     */
    data class Web(
        val title: String,
        val url: String = "https://docs.example/api/doc/get?url=/refusalprintcoupons"
    ) : PaperCouponIntent

    data object DisablePressed : PaperCouponIntent
    data object ConfirmPressed : PaperCouponIntent
    data object DisableShown : PaperCouponIntent
    /**
     * Carries the coupon state the user is asking for.
     */
    data class Change(val couponEnabled: Boolean) : PaperCouponIntent
}
