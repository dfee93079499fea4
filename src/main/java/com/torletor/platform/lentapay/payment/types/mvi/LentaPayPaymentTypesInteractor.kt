/*
 * Declares the contract for the payment-types screen model: the Model contract over payment-types
 * state and effects, combined with a coroutine scope, plus a shared flow that only carries side
 * effects.
 */
package com.torletor.platform.lentapay.payment.types.mvi

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.MutableSharedFlow

interface LentaPayPaymentTypesInteractor : Model<LentaPayPaymentTypesState, LentaPayPaymentTypesEffect>, CoroutineScope {
    /**
     * Mutable, so any holder can emit into it; the model receives this flow through its
     * constructor rather than creating it.
     */
    val sideEffectsFlow: MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect>
}
