/*
 * Turns a Yandex Pay payment result into checkout effects and logs the outcome. For each result,
 * the lambda builds a cold flow, logs the result and emits one effect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.payment.middleware.YandexPayPaymentsResultMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.payments.entity.YandexPaymentsResult
import kotlinx.coroutines.flow.flow

class YandexPayPaymentsResultAdapter(
    val lentaLogger: LentaLogger
) : YandexPayPaymentsResultMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    { data ->
        flow<CheckoutEffect> {
            // The when statement covers only these three results, so any other result emits
            // nothing.
            when (val result = data.result) {
                is YandexPaymentsResult.Cancelled -> {
                    lentaLogger.logDebug(
                        tag = "checkout.YandexPayPaymentsResultAdapter",
                        message = "$result"
                    )

                    emit(
                        CheckoutEffect.SnackBar.AddNewPaymentType.Failure
                    )
                }

                is YandexPaymentsResult.Failure -> {
                    // The error text is wrapped in a new Throwable, and no tag is passed, unlike
                    // the debug calls.
                    lentaLogger.logError(
                        throwable = Throwable(result.errorMsg)
                    )

                    emit(
                        CheckoutEffect.SnackBar.AddNewPaymentType.Failure
                    )
                }

                is YandexPaymentsResult.Success -> {
                    lentaLogger.logDebug(
                        tag = "checkout.YandexPayPaymentsResultAdapter",
                        message = "$result"
                    )

                    // The elvis fires only when orderId is null, because emit returns Unit. A
                    // blank id such as "  " takes the else branch, so both null and blank ids show
                    // the failure snackbar.
                    data.orderId?.let { orderId ->
                        if (orderId.isNotBlank()) {
                            emit(CheckoutEffect.PaymentsReturnLink(orderId))
                        } else {
                            emit(CheckoutEffect.SnackBar.AddNewPaymentType.Failure)
                        }
                    } ?: emit(CheckoutEffect.SnackBar.AddNewPaymentType.Failure)
                }
            }
        }
    }
)
