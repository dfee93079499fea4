/*
 * Turns a Yandex Pay payment result into repeat-payment effects. The function given to the base
 * Adapter builds a cold flow that logs the result and emits one effect per branch: a return link
 * for a successful payment with a usable order id, otherwise NewPayment.Error.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.YandexPayPaymentsResultMiddleware
import com.torletor.platform.payments.entity.YandexPaymentsResult
import kotlinx.coroutines.flow.flow

internal class YandexPayPaymentsResultAdapter(
    private val lentaLogger: LentaLogger
) : YandexPayPaymentsResultMiddleware.Adapter<PaymentEffect, PaymentState>(
    { data ->
        flow {
            // The result is bound to a local so the Failure branch can read errorMsg after the
            // smart cast.
            when (val result = data.result) {
                YandexPaymentsResult.Cancelled -> {
                    lentaLogger.logDebug("repeatpayment.YandexPayPaymentsResultAdapter", result.toString())
                    // Cancellation produces the same error effect as a failure, but it is logged
                    // only at debug level.
                    emit(PaymentEffect.NewPayment.Error)
                }
                is YandexPaymentsResult.Failure -> {
                    // The failure message is wrapped in a Throwable and logged as an error.
                    lentaLogger.logError(Throwable(result.errorMsg))
                    emit(PaymentEffect.NewPayment.Error)
                }
                YandexPaymentsResult.Success -> {
                    lentaLogger.logDebug("repeatpayment.YandexPayPaymentsResultAdapter", result.toString())
                    // Null, empty or whitespace-only ids become null, so an id of "  " leads to
                    // the Error effect even though the payment succeeded.
                    val orderId = data.orderId?.takeIf { it.isNotBlank() }
                    if (orderId != null) {
                        emit(PaymentEffect.PaymentsReturnLink(orderId))
                    } else {
                        emit(PaymentEffect.NewPayment.Error)
                    }
                }
            }
        }
    }
)
