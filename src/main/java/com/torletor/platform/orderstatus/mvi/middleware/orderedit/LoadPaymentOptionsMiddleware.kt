/*
 * Turns each LoadPaymentsForOrder effect into a payment-options request for the order given in the
 * screen arguments, and reports whether that order has no available payment types. Because of
 * transformLatest, a new trigger cancels any request still running, so only the latest result is
 * emitted. A failed request is logged and emits nothing.
 */
package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LoadPaymentOptionsMiddleware(
    private val logger: LentaLogger,
    private val arguments: OrderStatusArguments,
    private val cartCheckoutRepository: CartCheckoutRepository
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override fun invoke(ownEffect: Flow<OrderStatusEffect>, ownState: Flow<OrderStatusState>): Flow<OrderStatusEffect> =
        ownEffect
            .filterIsInstance<OrderStatusEffect.LoadPaymentType.LoadPaymentsForOrder>()
            .transformLatest {
                emitAll(
                    flow {
                        // The order id comes from the fixed arguments, not from the triggering
                        // effect, so every trigger requests the same order.
                        when (val response = cartCheckoutRepository.getOrderPayments(orderId = arguments.orderId)) {
                            is NetworkResult.Error -> logger.logError(response.error)

                            is NetworkResult.Success -> {
                                // The flag is true when the list is empty: an empty list gives
                                // Success(true), while two payment types give Success(false).
                                emit(OrderStatusEffect.LoadPaymentType.Success(response.data.availablePaymentTypes.isEmpty()))
                            }
                        }
                    }
                )
            }
}
