/*
 * Turns each StartLoad effect into one repository request for that order's layout ids and emits a
 * LoadedLayoutId effect, where the courier or picker id is null whenever that part of the response
 * is null.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LoadTipsLayoutIdMiddleware(
    private val tipsRepository: TipsRepository
) : Middleware<OrderDetailsEffect, OrderDetailsState> {

    override fun invoke(
        actions: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = actions
        .filterIsInstance<OrderDetailsEffect.LoadTipsLayoutIds.StartLoad>()
        .flatMapLatest { effect ->
            flow {
                // A newer StartLoad cancels this request via flatMapLatest, and catch swallows any
                // exception, so a failed or superseded load emits nothing.
                val response = tipsRepository.getVelrovioLayoutIds(effect.orderId)
                emit(
                    OrderDetailsEffect.LoadTipsLayoutIds.LoadedLayoutId(
                        courierLayoutId = response.courier?.velrovioLayoutId,
                        pickerLayoutId = response.picker?.velrovioLayoutId
                    )
                )
            }.catch { }
        }
}
