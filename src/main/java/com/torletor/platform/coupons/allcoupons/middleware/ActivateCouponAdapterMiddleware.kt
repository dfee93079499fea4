/*
 * Fills in the hooks of the shared receipt-coupon activation middleware for the all-coupons store.
 * It accepts only ActivationStart effects and looks up the coupon in the current state's receipt
 * list. Each outcome (coupon found, success or error) is reported to analytics with a 1-based
 * position, then turned into a store effect.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.Effect
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.Effect.Coupons
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.State
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics
import com.torletor.platform.coupons.middleware.ActivateReceiptCouponMiddlewareAdapter
import com.torletor.platform.entity.coupons.CouponWrappers.Receipt
import com.torletor.platform.listing.android.ListingErrorTextFormatter

internal class ActivateCouponAdapterMiddleware(
    private val analytics: AllCouponsAnalytics,
    private val errorTextFormatter: ListingErrorTextFormatter
) : ActivateReceiptCouponMiddlewareAdapter<State, Effect> {

    /**
     * Finds the first receipt coupon in state whose uniqueIdentifier equals the one carried by an
     * ActivationStart effect, and returns null when nothing matches.
     */
    override fun getCoupon(state: State, effect: Effect): Receipt? {
        val receiptUniqueIdentifier = (effect as? Coupons.ActivationStart)?.receipt?.uniqueIdentifier
        return state.receiptCoupons.find { it.uniqueIdentifier == receiptUniqueIdentifier }
    }

    override fun getEffectFilter(effect: Effect): Boolean = effect is Coupons.ActivationStart

    /**
     * Any effect other than ActivationStart gives -1, which is not a valid list position.
     */
    override fun getCouponIndex(effect: Effect): Int = when (effect) {
        is Coupons.ActivationStart -> effect.couponIndex
        else -> -1
    }

    /**
     * A missing coupon produces Idle rather than an error effect.
     */
    override fun couponNotFoundCase(): Effect = Effect.Idle

    override fun couponFoundCase(coupon: Receipt, couponIndex: Int) {
        // Analytics positions are 1-based, so index 0 is reported as 1; a missing promo id or
        // subtitle is sent as an empty string.
        analytics.couponActivateClick(
            position = couponIndex.inc(),
            id = coupon.receipt.data.promo.idParam.orEmpty(),
            name = coupon.receipt.data.promo.subtitle.orEmpty()
        )
    }

    override fun successCase(coupon: Receipt, couponIndex: Int): Effect {
        analytics.couponActivateSuccess(
            position = couponIndex.inc(),
            id = coupon.receipt.data.promo.idParam.orEmpty(),
            name = coupon.receipt.data.promo.subtitle.orEmpty()
        )
        // The success effect carries the promo's coupon code taken from the activated receipt.
        return Coupons.ActivationSuccess(coupon.receipt.data.promo.couponCode)
    }

    override fun errorCase(coupon: Receipt, couponIndex: Int, error: BaseNetworkError): Effect {
        // The formatter is called twice, once for the analytics error text and once for the
        // returned effect, so both carry the same text for one error.
        analytics.couponActivateError(
            position = couponIndex.inc(),
            id = coupon.receipt.data.promo.idParam.orEmpty(),
            name = coupon.receipt.data.promo.subtitle.orEmpty(),
            statusCodeForAnalyticsMethod = error.getStatusCodeForAnalyticsMethod(),
            errorText = errorTextFormatter.getSnackbarErrorText(error)
        )
        // The error effect names the coupon by uniqueIdentifier, and the snackbar middleware shows
        // its error text.
        return Coupons.ActivationError(
            uniqueIdentifier = coupon.uniqueIdentifier,
            error = errorTextFormatter.getSnackbarErrorText(error)
        )
    }
}
