/*
 * Turns push effects into a navigation effect that opens the bank chooser, passing along the
 * push's bank payload. The class is a function from an effect stream and a state stream to a new
 * effect stream, and each push checks the state once before it is mapped.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ChooseBankPushMiddleware :
    (Flow<LentaPayPaymentTypesEffect>, Flow<LentaPayPaymentTypesState>) -> Flow<LentaPayPaymentTypesEffect> {

    override fun invoke(
        actions: Flow<LentaPayPaymentTypesEffect>,
        states: Flow<LentaPayPaymentTypesState>
    ): Flow<LentaPayPaymentTypesEffect> {
        return actions
            .filterIsInstance<LentaPayPaymentTypesEffect.Push>()
            // Pushes are ignored while the bank chooser is already open
            .filter {
                // For each push, this suspends until the states flow yields a value and then uses
                // only that first value.
                !states.first().isChooseBankOpened
            }
            .transformLatest {
                emitAll(
                    flow {
                        // If either lentaPayData or bankPayload is null, the push emits nothing.
                        it.pushData.lentaPayData?.bankPayload?.let { data ->
                            emit(
                                LentaPayPaymentTypesEffect.Navigation.ChooseBank(
                                    data
                                )
                            )
                        }
                    }
                )
            }
    }
}
