/*
 * Turns each later change of the default payment type into a PaymentTypeResult effect, without
 * reading the action stream. For each change it takes the first value of the state flow, saves the
 * type to the repository, then builds the effect from the type, the state's payment-method data
 * and the bindings check.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.checkout.mvi.CheckoutAction
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.repository.CheckoutStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ChangedPaymentTypeMiddleware(
    private val paymentTypesDataSource: PaymentTypesDataSource,
    private val checkoutStateRepository: CheckoutStateRepository
) : (Flow<CheckoutAction>, Flow<CheckoutState>) -> Flow<CheckoutEffect.LoadResult.PaymentTypeResult> {

    override fun invoke(
        actionsFlow: Flow<CheckoutAction>,
        stateFlow: Flow<CheckoutState>
    ): Flow<CheckoutEffect.LoadResult.PaymentTypeResult> =
        paymentTypesDataSource.getDefaultPaymentType()
            .drop(1) // Пропуск первого значения
            .map { paymentType: PaymentType? ->
                val state = stateFlow.first()
                // Saved before the effect is returned, so the repository already holds the new
                // type by the time the effect is emitted.
                checkoutStateRepository.paymentType = paymentType
                // A null paymentMethod yields false for showAction and an empty action list.
                CheckoutEffect.LoadResult.PaymentTypeResult(
                    paymentType,
                    state.paymentMethod?.showAction == true,
                    paymentTypesDataSource.haveBindings(),
                    state.paymentMethod?.listActions.orEmpty()
                )
            }
}
