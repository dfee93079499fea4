/*
 * Starts the screen's first data load whenever the screen reaches the resumed state. Lifecycle
 * effects in other states are dropped, and states are not read.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.middleware

import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class InitialMiddleware : Middleware<GoodsActionsListEffect, GoodsActionsListState> {

    override fun invoke(
        effects: Flow<GoodsActionsListEffect>,
        states: Flow<GoodsActionsListState>,
    ): Flow<GoodsActionsListEffect> = effects
        .filterIsInstance<GoodsActionsListEffect.LifecycleChanged>()
        .filter { it.state == LifecycleState.RESUMED }
        .transformLatest {
            // The first-page request is emitted before the screen-opened analytics effect.
            // transformLatest cancels an emission that has not finished if another RESUMED event
            // arrives.
            emitAll(
                flowOf(
                    GoodsActionsListEffect.Items.FirstPage.Request,
                    GoodsActionsListEffect.Analytics.ScreenOpened
                )
            )
        }
}
