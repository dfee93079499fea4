/*
 * Wires effect handlers, an initial state, a reducer, dispatchers and a logger into StoreData,
 * then wraps it in a Store that uses this model as its coroutine scope. State is exposed through
 * stateFlow, and each effect goes straight to the store.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods_action.goods_action_list.mvi.reducer.GoodsActionsListReducer
import com.torletor.platform.goods_action.model.entity.GoodsAction
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsActionsListModel(
    effectHandlers: Set<(Flow<GoodsActionsListEffect>, Flow<GoodsActionsListState>) -> Flow<GoodsActionsListEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : GoodsActionsListInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val list = emptyList<GoodsAction>()
    /**
     * The initial items state is positional (true, true, false, null, the empty list, 0, false,
     * false), so reordering ActionsItemsState's parameters silently changes the start state.
     */
    private val data = StoreData(
        effectHandlers,
        GoodsActionsListState(
            GoodsActionsListState.ActionsItemsState(
                true,
                true,
                false,
                null,
                list,
                0,
                false,
                false
            ),
            null
        ),
        emptyList(),
        logger,
        GoodsActionsListReducer(),
        dispatchers
    )
    /**
     * Declared after data because properties initialize in order, so data would still be null here
     * otherwise.
     */
    private val store = Store(
        this,
        data
    )

    override val stateFlow: StateFlow<GoodsActionsListState> = store.stateFlow

    override fun effect(effect: GoodsActionsListEffect) = store.effect(effect)
}
