/*
 * Decides whether a scroll-to-bottom or retry effect should lead to a next-page Request effect.
 * For each such trigger it reads one state value and checks the paging flags. It emits Request
 * only when they allow it, and otherwise emits nothing.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.middleware

import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class DecideGetNextPageGoodsActionsMiddleware :
    (Flow<GoodsActionsListEffect>, Flow<GoodsActionsListState>) -> Flow<GoodsActionsListEffect> {

    override fun invoke(
        actions: Flow<GoodsActionsListEffect>,
        states: Flow<GoodsActionsListState>
    ): Flow<GoodsActionsListEffect> {
        return actions.filter { action ->
                (action is GoodsActionsListEffect.Items.NextPage.ScrolledToBottom) ||
                        (action is GoodsActionsListEffect.Items.NextPage.OnRetryClicked)
            }
            .flatMapLatest { action ->
                flow {
                    // Collects only the first state the states flow delivers, then stops
                    // collecting.
                    val state = states.first()
                    // A scroll to the bottom is ignored while the next page is already loading; a retry is not.
                    if (!state.itemsState.isLastPage &&
                        !(action == GoodsActionsListEffect.Items.NextPage.ScrolledToBottom && state.itemsState.isNextPageLoading) &&
                        !state.itemsState.isFirstPageLoading ) {
                        emit(GoodsActionsListEffect.Items.NextPage.Request)
                    }
                }
            }
    }
}
