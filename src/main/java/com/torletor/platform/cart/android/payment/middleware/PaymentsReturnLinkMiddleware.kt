/*
 * Turns each PaymentsReturnLink effect into a repository call with its orderId and maps the
 * network result back into payment effects. A success emits NewPayment.Success followed by
 * LoadPaymentType.Start, and an error emits NewPayment.Error. The state flow is never read, and
 * every other effect type is filtered out of this middleware's output.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class PaymentsReturnLinkMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository
) : Middleware<PaymentEffect, PaymentState> {
    /**
     * The opt-in is required because transformLatest is an experimental coroutines API.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<PaymentEffect>,
        state: Flow<PaymentState>
    ): Flow<PaymentEffect> = actions
        .filterIsInstance<PaymentEffect.PaymentsReturnLink>()
        .transformLatest { paymentsReturnLink ->
            emitAll(
                flow<PaymentEffect> {
                    // transformLatest cancels this request when a newer PaymentsReturnLink
                    // arrives, so only the result for the latest orderId is emitted.
                    when (val result = cartCheckoutRepository.paymentsReturnLink(paymentsReturnLink.orderId)) {
                        is NetworkResult.Success -> {
                            emit(PaymentEffect.NewPayment.Success)
                            // The reload is emitted only after NewPayment.Success, so collectors
                            // see the success first; fromAddCard is copied unchanged from the
                            // triggering effect.
                            emit(PaymentEffect.LoadPaymentType.Start(paymentsReturnLink.fromAddCard, true))
                        }
                        is NetworkResult.Error -> emit(PaymentEffect.NewPayment.Error)
                    }
                }
            )
        }
}
