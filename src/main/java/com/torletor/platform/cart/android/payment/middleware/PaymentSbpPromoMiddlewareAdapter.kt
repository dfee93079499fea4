/*
 * Hands a payment effect flow transform to PaymentSbpPromoMiddleware.Adapter and binds that
 * adapter to PaymentEffect and PaymentState; the transform alone decides which effects come out.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.PaymentSbpPromoMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import kotlinx.coroutines.flow.Flow

class PaymentSbpPromoMiddlewareAdapter(
    transform: (Flow<PaymentEffect>) -> Flow<PaymentEffect>
) : PaymentSbpPromoMiddleware.Adapter<PaymentEffect, PaymentState>(transform)
