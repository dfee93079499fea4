/*
 * Adapts the shared pay-without-binding middleware to the LentaPay payment types screen by giving
 * its base adapter three functions: an effect filter, a state selector and an effect mapper.
 * Incoming effects are wrapped so that only matching delivery effects reach the middleware, which
 * reads its payment state from the delivery sub-state.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PayWithoutBindingMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each constructor argument is forwarded unchanged to the base adapter under that adapter's own
 * parameter name.
 */
internal class PayWithoutBindingMiddlewareAdapter(
    flowTransform: (Flow<LentaPayPaymentTypesEffect>) -> Flow<LentaPayPaymentTypesEffect>,
    stateSelector: (LentaPayPaymentTypesState) -> PaymentState,
    effectHandler: (PaymentEffect) -> LentaPayPaymentTypesEffect
) : PayWithoutBindingMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    effectFilter = flowTransform,
    getPaymentsState = stateSelector,
    paymentEffect = effectHandler
) {

    class EffectFlowMapper : (Flow<LentaPayPaymentTypesEffect>) -> Flow<LentaPayPaymentTypesEffect> {
        override fun invoke(effects: Flow<LentaPayPaymentTypesEffect>) = FilteredFlow(effects)
    }

    /**
     * The middleware sees payment state only from the delivery sub-state, whatever tab produced
     * the effect.
     */
    class DeliveryStateSelector : (LentaPayPaymentTypesState) -> PaymentState {
        override fun invoke(state: LentaPayPaymentTypesState) = state.deliveryState
    }

    // Passes on only the delivery effects that carry a payment without card binding
    class FilteredFlow(
        private val upstream: Flow<LentaPayPaymentTypesEffect>
    ) : Flow<LentaPayPaymentTypesEffect> {
        /**
         * Filtering is lazy: each collection wraps the caller's collector, so nothing is checked
         * until collect runs.
         */
        override suspend fun collect(collector: FlowCollector<LentaPayPaymentTypesEffect>) =
            upstream.collect(FilteredFlowCollector(collector))
    }

    class FilteredFlowCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        /**
         * Non-matching values are dropped without emitting anything; the type check happens at
         * runtime, since T is unconstrained.
         */
        override suspend fun emit(value: T) {
            if (value is DeliveryTabEffect.DeliveryEffect &&
                value.paymentEffect is PaymentEffect.NewPayment.PayWithoutBinding
            )
                downstream.emit(value)
        }
    }
}
