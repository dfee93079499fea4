/*
 * Turns a Yandex Pay result into a delivery-tab effect. The lambda handed to the Adapter base
 * class builds a cold flow, and each time that flow is collected it emits at most one
 * DeliveryTabEffect.DeliveryEffect wrapping a PaymentEffect. DeliveryReducer later unwraps that
 * PaymentEffect and runs it through PaymentReducer against deliveryState.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.YandexPayPaymentsResultMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.payments.entity.YandexPaymentsResult
import kotlinx.coroutines.flow.flow

class YandexPayPaymentsResultAdapter(
    private val lentaLogger: LentaLogger
) : YandexPayPaymentsResultMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    { data ->
        flow {
            val result = data.result
            // Cancelled is logged only at debug level, yet it produces the same NewPayment.Error
            // as a failure does.
            if (result == YandexPaymentsResult.Cancelled) {
                lentaLogger.logDebug(TAG, result.toString())
                emit(DeliveryTabEffect.DeliveryEffect(PaymentEffect.NewPayment.Error))
            } else if (result is YandexPaymentsResult.Failure) {
                // errorMsg is wrapped in a new Throwable so it can be passed to logError; this
                // call passes no TAG.
                lentaLogger.logError(Throwable(result.errorMsg))
                emit(DeliveryTabEffect.DeliveryEffect(PaymentEffect.NewPayment.Error))
            } else if (result == YandexPaymentsResult.Success) {
                lentaLogger.logDebug(TAG, result.toString())
                // Success leads to PaymentsReturnLink only when orderId is non-null and non-blank;
                // a null or whitespace-only id such as "  " falls back to NewPayment.Error. A
                // result that matches none of the three branches emits nothing.
                data.orderId?.let { orderId ->
                    if (orderId.isNotBlank()) {
                        emit(DeliveryTabEffect.DeliveryEffect(PaymentEffect.PaymentsReturnLink(orderId = orderId)))
                    } else {
                        emit(DeliveryTabEffect.DeliveryEffect(PaymentEffect.NewPayment.Error))
                    }
                } ?: run {
                    emit(DeliveryTabEffect.DeliveryEffect(PaymentEffect.NewPayment.Error))
                }

            }
        }
    }
) {
    companion object {
        private const val TAG = "lentapay.YandexPayPaymentsResultAdapter"
    }
}
