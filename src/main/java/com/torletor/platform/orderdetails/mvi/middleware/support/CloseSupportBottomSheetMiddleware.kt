/*
 * Turns every OrderDetailsEffect.Navigation.Support action into one
 * OrderDetailsEffect.Support.Hide output, so moving to the support screen also closes the support
 * bottom sheet.
 */
package com.torletor.platform.orderdetails.mvi.middleware.support

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CloseSupportBottomSheetMiddleware :
    (Flow<Any>, Flow<OrderDetailsState>) -> Flow<*> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<OrderDetailsState>
    ): Flow<*> =
        actions
            .filterIsInstance<OrderDetailsEffect.Navigation.Support>()
            .transformLatest {
                // transformLatest cancels an unfinished block when a newer Support navigation
                // arrives, but this block emits Hide once and ends at once.
                emitAll(
                    flow {
                        emit(OrderDetailsEffect.Support.Hide)
                    }
                )
            }
}
