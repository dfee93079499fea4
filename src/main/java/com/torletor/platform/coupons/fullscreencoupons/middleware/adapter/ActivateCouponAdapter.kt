/*
 * Adapts the full-screen coupon screen to the shared receipt-coupon activation middleware, which
 * holds no state of its own. Only Activate effects are accepted, and the coupon always comes from
 * the screen state, never from the effect. The found, success and error hooks each log an
 * analytics event from the coupon's promo id and subtitle, and the success and error hooks then
 * return the effect the screen reacts to.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.middleware.ActivateReceiptCouponMiddlewareAdapter
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.listing.android.ListingErrorTextFormatter

internal class ActivateCouponAdapter(
    private val analytics: FullScreenCouponsAnalytics,
    private val errorTextFormatter: ListingErrorTextFormatter,
) : ActivateReceiptCouponMiddlewareAdapter<FullScreenCouponsState, FullScreenCouponsEffect> {

    override fun getEffectFilter(effect: FullScreenCouponsEffect): Boolean =
        effect is FullScreenCouponsEffect.CouponAction.Activate

    /**
     * Returns null when there is no coupon state, when the coupon is null or when it is not a
     * ReceiptCoupon, since the safe cast yields null before the wrapper is built.
     */
    override fun getCoupon(
        state: FullScreenCouponsState,
        effect: FullScreenCouponsEffect,
    ): CouponWrappers.Receipt? = state.couponState?.coupon.let { it as? ReceiptCoupon }?.let {
        CouponWrappers.Receipt(it, false)
    }

    /**
     * The screen shows a single coupon, so the index is 0 for every effect.
     */
    override fun getCouponIndex(effect: FullScreenCouponsEffect): Int = 0

    /**
     * A missing or non-receipt coupon becomes Idle, so the screen state is left as it is.
     */
    override fun couponNotFoundCase(): FullScreenCouponsEffect = FullScreenCouponsEffect.Idle

    /**
     * Logs the activation attempt only and returns nothing; a null id or subtitle is reported as a
     * blank value.
     */
    override fun couponFoundCase(couponWrappersReceipt: CouponWrappers.Receipt, index: Int) {
        with(couponWrappersReceipt.receipt.data.promo) {
            analytics.appCouponActivate(
                couponId = idParam ?: "",
                couponName = subtitle ?: "",
            )
        }
    }

    override fun successCase(
        couponWrappersReceipt: CouponWrappers.Receipt,
        index: Int,
    ): FullScreenCouponsEffect {
        couponWrappersReceipt.receipt.data.promo.let {
            analytics.appCouponActivateSuccess(
                couponId = it.idParam ?: "",
                couponName = it.subtitle ?: "",
            )
        }

        return FullScreenCouponsEffect.CouponAction.Success
    }

    /**
     * Logs both the analytics status code and the snackbar text built from the same error, then
     * returns Fail carrying the original error.
     */
    override fun errorCase(
        couponWrappersReceipt: CouponWrappers.Receipt,
        index: Int,
        errorInfo: BaseNetworkError,
    ): FullScreenCouponsEffect {
        with(couponWrappersReceipt.receipt.data.promo) {
            analytics.appCouponActivateError(
                couponId = idParam ?: "",
                couponName = subtitle ?: "",
                error = errorInfo.getStatusCodeForAnalyticsMethod(),
                errorMsg = errorTextFormatter.getSnackbarErrorText(errorInfo),
            )
        }

        return FullScreenCouponsEffect.CouponAction.Fail(errorInfo)
    }
}
