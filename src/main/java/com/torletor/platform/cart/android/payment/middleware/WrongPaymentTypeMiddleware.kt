/*
 * Checks, on each effect the adapter lets through, whether a WrongPaymentType effect must be
 * raised from the current payment state. The adapter filters effects, maps states to PaymentState
 * and wraps the result back into the caller's effect type. flatMapLatest drops a check that is
 * still running when a newer effect arrives.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.WRONG_SBP_BINDING
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class WrongPaymentTypeMiddleware<Effect, State : Any>(
    val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effects)
            .flatMapLatest {
                flow {
                    // Reads a single snapshot of the state, so later state changes do not rerun
                    // the check.
                    val state = adapter.getPaymentsState(states.first())
                    val wrongPaymentType =
                        state.paymentTypes.firstOrNull { bindings -> bindings.isWrongPaymentType }
                    // If any binding is already marked as wrong, this inner flow ends without an
                    // effect, so the error is not raised twice.
                    if (wrongPaymentType != null) return@flow
                    val pendingPaymentType =
                        state.paymentTypes.firstOrNull { bindings -> bindings.isPendingPaymentType }
                    // SBP was launched but no binding is marked as wrong or pending yet
                    if (pendingPaymentType == null && state.isSbpFormOpened) {
                        emit(
                            adapter.paymentEffect(
                                PaymentEffect.WrongPaymentType(arrayListOf<Bindings>().apply {
                                    // The wrong SBP binding goes first, followed by the state's
                                    // own bindings; a state with two bindings gives a list of
                                    // three.
                                    add(WRONG_SBP_BINDING)
                                    addAll(state.paymentTypes)
                                })
                            )
                        )
                    }
                }
            }
    }

    abstract class Adapter<Effect, State : Any>(
        val effectFilter: (Flow<Effect>) -> Flow<Effect>,
        val getPaymentsState: (State) -> PaymentState,
        val paymentEffect: (paymentEffect: PaymentEffect) -> Effect
    )
}
