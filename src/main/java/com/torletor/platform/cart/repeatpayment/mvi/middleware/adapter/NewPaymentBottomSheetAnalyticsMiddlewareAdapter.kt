/*
 * Feeds the bottom-sheet analytics middleware only OpenOrCloseBottomSheet effects from the payment
 * effect flow, through its one filter lambda.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.NewPaymentBottomSheetAnalyticsMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class NewPaymentBottomSheetAnalyticsMiddlewareAdapter @JvmOverloads constructor(
    filterLambda: (Flow<PaymentEffect>) -> Flow<PaymentEffect.OpenOrCloseBottomSheet> = { newEffects ->
        newEffects.filterIsInstance<PaymentEffect.OpenOrCloseBottomSheet>()
    },
) : NewPaymentBottomSheetAnalyticsMiddleware.Adapter<PaymentEffect>(
    filterLambda,
)
