/*
 * Maps store-selection and stock-reload effects into stock-loading effects, checking the first
 * value of states for each trigger. A trigger passes only when that state has a search-stock
 * section with needToHideStock false. For each trigger it either requests stock for the selected
 * store, emitting Start and then Success or Error, or reuses the stock held in state.
 * transformLatest cancels a running request when a newer trigger arrives.
 */
package com.torletor.platform.receivemethod.map.middleware.stores

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class GetSkuStockMiddleware(
    private val selectOnMapDataSource: SelectOnMapDataSource,
    private val logger: LentaLogger
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect.Stores.GetStock> {
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect.Stores.GetStock> = effects
        .filter { it is SelectOnMapEffect.Map.SelectStore || it is SelectOnMapEffect.Stores.GetStock.Reload }
        .filter { states.first().storesState.searchStockState != null }
        .filter {
            val searchStockState = states.first().storesState.searchStockState
            searchStockState != null && !searchStockState.needToHideStock
        }
        .transformLatest {
            val state = states.first()
            val searchStockState = checkNotNull(state.storesState.searchStockState) { "searchStockState can't be null" }
            // A missing selected store or alias throws here, outside the try, so it is not turned
            // into an Error effect.
            val storeNumber = checkNotNull(state.storesState.selectedStore?.alias) { "store alias can't be null" }
            val innerFlow: Flow<SelectOnMapEffect.Stores.GetStock> = flow {
                if (searchStockState.initialStockShown) {
                    emit(SelectOnMapEffect.Stores.GetStock.Start)
                    try {
                        // A non-numeric alias makes parseInt throw inside the try, so it ends as
                        // an Error effect.
                        val stock = selectOnMapDataSource.getSkuStockByStore(
                            searchStockState.goodsId,
                            Integer.parseInt(storeNumber)
                        )
                        emit(SelectOnMapEffect.Stores.GetStock.Success(stock))
                    } catch (e: CancellationException) {
                        // Rethrown so that cancellation by a newer trigger stops this flow instead
                        // of being emitted as an Error.
                        throw e
                    } catch (t: Throwable) {
                        logger.logError(t, owningTeam = ErrorOwningTeam.GR)
                        emit(SelectOnMapEffect.Stores.GetStock.Error(t))
                    }
                } else {
                    // No request and no Start here: the stock already in state is emitted
                    // directly.
                    emit(SelectOnMapEffect.Stores.GetStock.Success(searchStockState.currentStock))
                }
            }
            emitAll(innerFlow)
        }
}
