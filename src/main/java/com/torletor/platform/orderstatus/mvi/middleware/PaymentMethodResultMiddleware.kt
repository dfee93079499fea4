/*
 * Watches payment method results and starts an order reload when a change succeeded. Null results
 * are dropped, and other result types produce no effect. The actions and state flows passed in are
 * not read.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.android.PaymentMethodResultDataSource
import com.torletor.platform.orderstatus.mvi.OrderStatusAction
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class PaymentMethodResultMiddleware(
    private val editAddressResultDataSource: PaymentMethodResultDataSource
) : Middleware<OrderStatusEffect, OrderStatusState> {
    override fun invoke(
        actions: Flow<OrderStatusAction>,
        state: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> = editAddressResultDataSource.result.filterNotNull()
        .transformLatest {
            emitAll(flow {
                // Reload the order only after a successful payment method change
                if (it is PaymentMethodResultDataSource.Result.Success) {
                    emit(OrderStatusEffect.LoadOrder.Start())
                }
            })
        }
}
