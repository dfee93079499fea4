/*
 * Ignores both the effect and state streams and returns an empty flow, so this middleware never
 * emits any effect.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class DeliverySnackbarMiddleware : Middleware<LentaPayTabEffect, LentaPayPaymentTypesState> {

    override operator fun invoke(
        effects: Flow<LentaPayTabEffect>,
        states: Flow<LentaPayPaymentTypesState>,
    ): Flow<LentaPayTabEffect> {
        // emptyFlow completes at once without collecting either input stream.
        return emptyFlow()
    }
}
