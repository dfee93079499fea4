/*
 * Handles a failed coupon activation in three steps, in a fixed order. It reports the failure to
 * analytics with the current screen's coupons source. It then shows an error snackbar. Finally it
 * returns a failure effect for the widget.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.middleware.adapter

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.couponsSource
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalytics
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.notify.GlobalSnackbarNotificator

internal class ActivateCouponAdapter(
    val analytics: CmsCouponsWidgetAnalytics,
    private val errorTextFormatter: ErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    val screenContextProvider: CmsScreenContextProvider
) {
    /**
     * The position is used only for the analytics event. The coupon identity comes from the
     * receipt wrapper.
     */
    suspend fun errorCase(
        couponId: CouponWrappers.Receipt,
        position: Int,
        e: BaseNetworkError
    ): CmsCouponsWidgetEffect.Activation.ActivationFailed {
        // A null promo id or subtitle is sent as an empty string through orEmpty. The error text
        // uses the same formatter as the snackbar.
        analytics.couponActivationFailed(
            source = screenContextProvider.current.couponsSource(),
            promoId = couponId.receipt.data.promo.idParam.orEmpty(),
            promoTitle = couponId.receipt.data.promo.subtitle.orEmpty(),
            promoPosition = position,
            errorText = errorTextFormatter.getSnackbarErrorText(e),
            statusCode = e.getStatusCodeForAnalyticsMethod()
        )
        // The snackbar text is formatted a second time here, not reused from the analytics call.
        globalSnackbarNotificator.showSnackbar(CmsConstructorGlobalSnackBar.Error(errorTextFormatter.getSnackbarErrorText(e)))
        // The failure is keyed by uniqueIdentifier, not the promo id, so the caller can tell which
        // coupon card failed.
        return CmsCouponsWidgetEffect.Activation.ActivationFailed(
            error = e,
            uniqueIdentifier = couponId.uniqueIdentifier
        )
    }
}
