package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.TaldaVelPaymentsResultMiddleware
import com.torletor.platform.payments.entity.SPayPaymentsResult
import kotlinx.coroutines.flow.Flow

/**
 * Binds TaldaVelPaymentsResultMiddleware.Adapter to PaymentEffect and PaymentState. The injected
 * middlewareLogic maps each SPayPaymentsResult into effects.
 */
class TaldaVelPaymentsResultAdapter(
    middlewareLogic: (SPayPaymentsResult) -> Flow<PaymentEffect>
) : TaldaVelPaymentsResultMiddleware.Adapter<PaymentEffect, PaymentState>(middlewareLogic) {
}
