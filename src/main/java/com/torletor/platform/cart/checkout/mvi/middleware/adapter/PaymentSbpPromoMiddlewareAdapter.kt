/*
 * Binds a given effect-stream transformation to the generic PaymentSbpPromoMiddleware.Adapter,
 * fixing its effect and state types to the checkout ones.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.PaymentSbpPromoMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow

class PaymentSbpPromoMiddlewareAdapter(
    function: (Flow<CheckoutEffect>) -> Flow<CheckoutEffect>
) : PaymentSbpPromoMiddleware.Adapter<CheckoutEffect, CheckoutState>(function)
