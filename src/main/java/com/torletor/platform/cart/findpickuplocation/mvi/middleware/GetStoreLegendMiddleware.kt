/*
 * Fetches the store legend for each GetStoreLegend.Start effect and emits a Fetched effect that
 * carries the result. Because transformLatest is used, a newer Start cancels a fetch that is still
 * running, so only the latest request can emit.
 */
package com.torletor.platform.cart.findpickuplocation.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetStoreLegendMiddleware(
    private val storesLegendDataSource: StoresLegendDataSource,
    private val logger: LentaLogger
) : (Flow<FindPickupLocationEffect>, Flow<*>) -> Flow<FindPickupLocationEffect> {

    override fun invoke(actions: Flow<FindPickupLocationEffect>, state: Flow<*>): Flow<FindPickupLocationEffect> {
        return actions
            .filterIsInstance<FindPickupLocationEffect.GetStoreLegend.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        // On failure the error is logged with the CH owning team and the inner
                        // flow completes without emitting. That Start then yields no effect, and
                        // the outer stream keeps handling later Starts.
                        try {
                            emit(FindPickupLocationEffect.GetStoreLegend.Fetched(storesLegendDataSource.getLegend()))
                        } catch (ex: Throwable) {
                            logger.logError(
                                throwable = ex,
                                owningTeam = ErrorOwningTeam.CH
                            )
                        }
                    }
                )
            }
    }
}
