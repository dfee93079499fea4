/*
 * Registers a payment return link for an order with the backend and reports the outcome as further
 * checkout effects. Only PaymentsReturnLink effects are taken from the effect stream, and the
 * action stream is not read. flatMapLatest cancels a request that is still running when a newer
 * link effect arrives, so only the latest order's outcome is emitted. Each request is bracketed by
 * a loading on/off pair.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutAction
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware, который обрабатывает добавление ссылки для оплаты.
 * Принимает MDOrder из соответствующего [CheckoutEffect] и делает запрос на бек для регистрации ссылки.
 */
internal class PaymentsReturnLinkMiddleware(
    private val checkoutRepository: CartCheckoutRepository,
) : (Flow<CheckoutEffect>, Flow<CheckoutAction>) -> Flow<CheckoutEffect> {
    override fun invoke(
        effects: Flow<CheckoutEffect>,
        actions: Flow<CheckoutAction>,
    ): Flow<CheckoutEffect> = effects
        .filterIsInstance<CheckoutEffect.PaymentsReturnLink>()
        .flatMapLatest { returnLinkEffect ->
            flow {
                // Loading is switched on before the suspending call, so progress shows for the
                // whole request.
                emit(CheckoutEffect.Loading(isLoading = true))
                checkoutRepository.paymentsReturnLink(mdOrder = returnLinkEffect.mdOrder)
                    .also {
                        when (it) {
                            is NetworkResult.Success -> {
                                emit(CheckoutEffect.Loading(isLoading = false))
                                // On success, payments are reloaded with the installment flow off,
                                // so the newly added payment type appears before the success snack
                                // bar.
                                emit(CheckoutEffect.LoadPayments.Start(isInstallmentFlow = false))
                                emit(CheckoutEffect.SnackBar.AddNewPaymentType.Success)
                            }

                            is NetworkResult.Error -> {
                                // Loading is cleared on both outcomes, but a failure does not
                                // reload payments.
                                emit(CheckoutEffect.Loading(isLoading = false))
                                emit(CheckoutEffect.SnackBar.AddNewPaymentType.Failure)
                            }
                        }
                    }
            }
        }
}
