/*
 * Maps one SPayPaymentsResult to a cold Flow of PaymentEffect values and logs the result before
 * emitting. Nothing is logged or emitted until the flow is collected, and every collection repeats
 * both steps.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.payments.entity.SPayPaymentsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TaldaVelPaymentsResultLogic(
    private val logger: LentaLogger
) : (SPayPaymentsResult) -> Flow<PaymentEffect> {
    override fun invoke(spayPaymentResult: SPayPaymentsResult): Flow<PaymentEffect> {
        return flow {
            when (spayPaymentResult) {
                // Success emits two effects in order: a payment-type load Start with true, then
                // the SDK success effect.
                SPayPaymentsResult.Success -> {
                    logger.logDebug(TAG, spayPaymentResult.toString())
                    emit(PaymentEffect.LoadPaymentType.Start(true))
                    emit(PaymentEffect.SPaySDK.Success)
                }
                SPayPaymentsResult.Processing -> {
                    logger.logDebug(TAG, spayPaymentResult.toString())
                    emit(PaymentEffect.SPaySDK.Processing)
                }
                is SPayPaymentsResult.Error -> {
                    // Errors log the carried throwable instead of the result text, and they do not
                    // pass TAG.
                    logger.logError(spayPaymentResult.throwable)
                    emit(PaymentEffect.SPaySDK.Error)
                }
                SPayPaymentsResult.Cancel -> {
                    logger.logDebug(TAG, spayPaymentResult.toString())
                    emit(PaymentEffect.SPaySDK.Cancel)
                }
            }
        }
    }

    private companion object {
        /**
         * Tag passed to each debug log here; the error log does not use it.
         */
        const val TAG = "repeatpayment.TaldaVelPaymentsResultAdapter"
    }
}
