/*
 * On each lifecycle-change effect, reads the current orders list and emits a hide-success effect
 * for every listed order whose id is in the shared hidden-ids set, so this list catches up with
 * hides made elsewhere.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ReceiveHideOrderFromOtherScreenMiddleware(
    private val hiddenOrdersDataSource: HiddenOrdersDataSource
) : (Flow<Any>, Flow<OrdersHistoryState>) -> Flow<Any> {

    override fun invoke(
        input: Flow<Any>,
        states: Flow<OrdersHistoryState>
    ): Flow<Any> = input
        .filterIsInstance<SessionEffect.LifecycleChanged>()
        .flatMapLatest {
            flow {
                // Only one state snapshot is read per pass, so items added later wait for the next
                // lifecycle event.
                states.first()
                    .listState
                    .ordersItemsState
                    .items
                    .forEach {
                        val id = it.order.id
                        // Orders hidden on another screen are reported as hidden here too
                        val isHidden = synchronized(hiddenOrdersDataSource) {
                            hiddenOrdersDataSource.hiddenIds.contains(id)
                        }
                        if (isHidden) {
                            // An empty list or no matches emits nothing.
                            emit(OverlayEffect.OrderHide.OrderHideSuccess(id))
                        }
                    }
            }
        }
}
