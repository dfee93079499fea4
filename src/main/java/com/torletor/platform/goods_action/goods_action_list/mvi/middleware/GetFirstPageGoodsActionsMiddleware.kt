/*
 * Turns each first-page request effect into a short run of effects: first a Requested marker, then
 * either a RequestError or Loaded with the items and a last-page flag. Other events are dropped.
 * transformLatest cancels a load that is still running when a newer request arrives, so only the
 * newest request's result is emitted. The state flow is never read, and the work runs on the
 * default dispatcher.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.goods_action.repository.GoodsActionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements a two-argument function type, so it is called directly with the effect and state
 * flows.
 */
class GetFirstPageGoodsActionsMiddleware constructor(
    private val dispatchers: AppDispatchers,
    private val goodsActionsRepository: GoodsActionsRepository
) : (Flow<GoodsActionsListEffect>, Flow<GoodsActionsListState>) -> Flow<GoodsActionsListEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(eventsFlow: Flow<GoodsActionsListEffect>, stateFlow: Flow<GoodsActionsListState>): Flow<GoodsActionsListEffect> =
        eventsFlow
            .filterIsInstance<GoodsActionsListEffect.Items.FirstPage.Request>()
            .transformLatest {
                emitAll(
                    flow {
                        // Emitted before the repository call, so a loading state can be shown
                        // during the request.
                        emit(GoodsActionsListEffect.Items.FirstPage.Requested)

                        // The 12 passed here must match the 12 compared below, or the last-page
                        // flag becomes wrong.
                        when (val result = goodsActionsRepository.getGoodsActions(12L, 0L)) {
                            is NetworkResult.Error -> emit(GoodsActionsListEffect.Items.FirstPage.RequestError(result.error))
                            is NetworkResult.Success -> {
                                // Example: 7 items give a last-page flag of true, and 12 items
                                // give false.
                                val list = result.data

                                // Fewer items than the page size means this is the last page
                                emit(
                                    GoodsActionsListEffect.Items.FirstPage.Loaded(
                                        list,
                                        list.size < 12
                                    )
                                )
                            }
                        }
                    }
                )
            }.flowOn(dispatchers.default)
}
