/*
 * Maps a payments result to a cold flow of checkout effects: each branch logs the result, emits an
 * SDK status effect for its kind, and for success, error and cancel also emits snackbar feedback.
 * Nothing runs until the flow is collected, and each collection repeats the logging and emissions.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.payments.entity.SPayPaymentsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TaldaVelResultToFlow(private val logger: LentaLogger) : (SPayPaymentsResult) -> Flow<CheckoutEffect> {
    override fun invoke(result: SPayPaymentsResult): Flow<CheckoutEffect> {
        return flow {
            when (result) {
                is SPayPaymentsResult.Success -> {
                    logger.logDebug("checkout.TaldaVelPaymentsResultAdapter", result.toString())
                    emit(CheckoutEffect.SPaySDK.Success)
                    // On success, a payments reload is started between the SDK success effect and
                    // the success snackbar, with false as its argument.
                    emit(CheckoutEffect.LoadPayments.Start(false))
                    emit(CheckoutEffect.SnackBar.AddNewPaymentType.Success)
                }

                is SPayPaymentsResult.Error -> {
                    // For errors only the throwable is logged, at error level, not the result
                    // text.
                    logger.logError(result.throwable)
                    emit(CheckoutEffect.SPaySDK.Error)
                    emit(CheckoutEffect.SnackBar.AddNewPaymentType.Failure)
                }

                is SPayPaymentsResult.Processing -> {
                    logger.logDebug("checkout.TaldaVelPaymentsResultAdapter", result.toString())
                    // Processing emits only the SDK status, with no snackbar.
                    emit(CheckoutEffect.SPaySDK.Processing)
                }

                is SPayPaymentsResult.Cancel -> {
                    logger.logDebug("checkout.TaldaVelPaymentsResultAdapter", result.toString())
                    // A cancel shows the same failure snackbar as an error.
                    emit(CheckoutEffect.SPaySDK.Cancel)
                    emit(CheckoutEffect.SnackBar.AddNewPaymentType.Failure)
                }
            }
        }
    }
}
