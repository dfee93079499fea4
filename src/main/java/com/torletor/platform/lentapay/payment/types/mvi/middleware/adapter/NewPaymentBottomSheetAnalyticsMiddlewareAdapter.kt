/*
 * Feeds the shared bottom-sheet analytics middleware by giving its base Adapter a default filter
 * over LentaPay payment-types effects. The filter keeps only delivery effects that carry
 * PaymentEffect.OpenOrCloseBottomSheet and emits the unwrapped payment effect.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.NewPaymentBottomSheetAnalyticsMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class NewPaymentBottomSheetAnalyticsMiddlewareAdapter(
    // By default only the bottom sheet open/close payment effects are passed on to analytics
    getAnalyticsEffectFilter: (Flow<LentaPayPaymentTypesEffect>) -> Flow<PaymentEffect.OpenOrCloseBottomSheet> = { effects ->
        effects.filter {
            it is DeliveryTabEffect.DeliveryEffect && it.paymentEffect is PaymentEffect.OpenOrCloseBottomSheet
        }.flatMapLatest {
            // These casts cannot fail, because the filter above passes only DeliveryEffect values
            // whose paymentEffect is OpenOrCloseBottomSheet.
            val paymentEffect = (it as DeliveryTabEffect.DeliveryEffect).paymentEffect
            flowOf(paymentEffect as PaymentEffect.OpenOrCloseBottomSheet)
        }
    }
) : NewPaymentBottomSheetAnalyticsMiddleware.Adapter<LentaPayPaymentTypesEffect>(
    getAnalyticsEffectFilter
)
