/*
 * Turns each next-page request effect into one result effect. It reads the current state once,
 * asks the repository for up to 12 goods actions starting after the items already loaded, and
 * emits either an error effect or a loaded effect that flags whether the list has ended. A newer
 * request cancels a page load still in progress, and the work runs on the default dispatcher.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.goods_action.repository.GoodsActionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class GetNextPageGoodsActionsMiddleware(
    val dispatchers: AppDispatchers,
    val goodsActionsRepository: GoodsActionsRepository
) : (Flow<GoodsActionsListEffect>, Flow<GoodsActionsListState>) -> Flow<GoodsActionsListEffect> {

    override fun invoke(
        actions: Flow<GoodsActionsListEffect>,
        state: Flow<GoodsActionsListState>
    ): Flow<GoodsActionsListEffect> {
        return actions.filterIsInstance<GoodsActionsListEffect.Items.NextPage.Request>()
            .transformLatest {
                // Only the state at the moment of the request is read, so later state changes do
                // not move the offset of this load.
                val stateData = state.first()
                emitAll(
                    flow<GoodsActionsListEffect> {
                        // Page size 12, starting after the already loaded items
                        when (val result = goodsActionsRepository.getGoodsActions(
                            12L,
                            stateData.itemsState.loadedItemsCount.toLong()
                        )) {
                            is NetworkResult.Error -> {
                                emit(
                                    GoodsActionsListEffect.Items.NextPage.RequestError(
                                        result.error as BaseNetworkError
                                    )
                                )
                            }
                            is NetworkResult.Success -> {
                                // The flag is true when fewer than 12 items come back. For
                                // example, 7 items means the last page was reached, while exactly
                                // 12 leaves more pages possible.
                                emit(
                                    GoodsActionsListEffect.Items.NextPage.Loaded(
                                        result.data,
                                        result.data.size < 12
                                    )
                                )
                            }
                        }
                    }
                )
            }
            .flowOn(dispatchers.default)
    }
}
