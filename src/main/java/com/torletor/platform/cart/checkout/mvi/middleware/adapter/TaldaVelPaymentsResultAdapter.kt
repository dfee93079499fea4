package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.middleware.TaldaVelPaymentsResultMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.payments.entity.SPayPaymentsResult
import kotlinx.coroutines.flow.Flow

/**
 * Passes the result mapper to the TaldaVel payments result middleware, typed for checkout effects
 * and state.
 */
internal class TaldaVelPaymentsResultAdapter(
    resultMapper: (SPayPaymentsResult) -> Flow<CheckoutEffect>
) : TaldaVelPaymentsResultMiddleware.Adapter<CheckoutEffect, CheckoutState>(resultMapper)
