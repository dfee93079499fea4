/*
 * Sends analytics events for the code-input screen and emits nothing downstream. Each effect from
 * the upstream flow is matched by type inside flatMapLatest, and the matching analytics call runs
 * there. The lambda then returns an empty flow, and the state flow is never read. Effects with no
 * matching branch are ignored.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.coupons.transfer.TransferCouponAnalytics
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class AnalyticsMiddleware(
    private val analytics: TransferCouponAnalytics,
    private val errorTextFormatter: ListingErrorTextFormatter
) : (Flow<InputCodeEffect>, Flow<Unit>) -> Flow<Unit> {

    override fun invoke(
        upstream: Flow<InputCodeEffect>,
        state: Flow<Unit>
    ): Flow<Unit> = upstream.flatMapLatest { effect ->
        when (effect) {
            is InputCodeEffect.ScreenOpened -> analytics.inputCodeScreenShow(
                promoId = effect.promoId,
                couponTitle = effect.promoTitle
            )

            InputCodeEffect.RequestCode.Send -> analytics.giveCouponCodeSent()

            InputCodeEffect.RequestCode.Success -> analytics.giveCouponCodeSentSuccess()

            is InputCodeEffect.RequestCode.Failed -> effect.error?.let {
                // A request failure is reported only when its error is non-null; a null error
                // sends no event. The status code and the text both come from that same error.
                analytics.giveCouponCodeSentError(
                    statusCodeForAnalytics = it.getStatusCodeForAnalyticsMethod(),
                    errorText = errorTextFormatter.getSnackbarErrorText(it)
                )
            }

            is InputCodeEffect.CodeInput.Failed -> effect.error?.let {
                // Verification failures follow the same rule: an event is logged only when the
                // error is non-null.
                analytics.giveCouponCodeVerifyError(
                    statusCodeForAnalytics = it.getStatusCodeForAnalyticsMethod(),
                    errorText = errorTextFormatter.getSnackbarErrorText(it)
                )
            }

            else -> Unit
        }

        // The analytics call has already run by this point, so the empty inner flow gives
        // flatMapLatest nothing to emit or cancel.
        emptyFlow()
    }
}
