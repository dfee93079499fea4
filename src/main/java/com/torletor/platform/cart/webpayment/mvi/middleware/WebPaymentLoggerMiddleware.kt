/*
 * Turns each LogError effect into an error report. The effect's error is wrapped in a
 * WebViewException and sent to the logger with a fixed tag, team and message. The inner flow never
 * emits, so this middleware only logs and adds no effects.
 */
package com.torletor.platform.cart.webpayment.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.cart.webpayment.mvi.WebPaymentState
import com.torletor.platform.cart.webpayment.mvi.error.WebViewException
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class WebPaymentLoggerMiddleware(
    private val lentaLogger: LentaLogger
) : Middleware<WebPaymentEffect, WebPaymentState> {

    /**
     * flatMapLatest cancels the previous inner flow when a newer LogError arrives, so an earlier
     * report can be cut short only if logError suspends.
     */
    override fun invoke(
        actions: Flow<WebPaymentEffect>,
        states: Flow<WebPaymentState>
    ): Flow<WebPaymentEffect> = actions
        .filterIsInstance<WebPaymentEffect.LogError>()
        .flatMapLatest { effect ->
            flow {
                val e = WebViewException(effect.error)
                lentaLogger.logError(
                    throwable = e,
                    tag = "web_view_add_card",
                    owningTeam = ErrorOwningTeam.CH,
                    message = "payment"
                )
            }
        }
}
