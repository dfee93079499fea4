/*
 * Logs an analytics event each time the confirmation screen reports being shown. Only ScreenShown
 * effects pass the filter, and each one triggers one logEvent call; the resulting flow goes
 * through emptyFlatMap.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState
import ru.talrolor.ui.lentapay.integration.ConfirmPaymentLambda3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class ScreenShownAnalyticsMiddleware(
    private val analytics: LentaPayAnalytics,
    private val arguments: ConfirmPaymentArguments,
) : Middleware<ConfirmPaymentEffect, ConfirmPaymentState> {
    override fun invoke(
        effects: Flow<ConfirmPaymentEffect>,
        states: Flow<ConfirmPaymentState>,
    ): Flow<ConfirmPaymentEffect> = effects
        .filterIsInstance<ConfirmPaymentEffect.ScreenShown>()
        .onEach {
            // The event payload is built from the screen arguments alone: the receipt item count,
            // the tkAddress and the amount. The state flow is never read here.
            analytics.analytics.logEvent(
                "app_lentaPayStatus_confirm_show",
                ConfirmPaymentLambda3(arguments.numReceiptItems, arguments.tkAddress, arguments.amount),
            )
        }
        .emptyFlatMap()
}
