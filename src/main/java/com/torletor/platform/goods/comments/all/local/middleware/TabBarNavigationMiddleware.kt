/*
 * Maps each bottom-sheet state effect to exactly one tab-bar effect. All other effects and the
 * actions flow are ignored.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class TabBarNavigationMiddleware : (Flow<CommentsAllLocalEffect>, Flow<*>) -> Flow<CommentsAllLocalEffect> {

    override fun invoke(
        effects: Flow<CommentsAllLocalEffect>,
        actions: Flow<*>
    ): Flow<CommentsAllLocalEffect> = effects.filterIsInstance<CommentsAllLocalEffect.BottomSheet.State>().transformLatest {
        emitAll(flow {
            // For example, a state with isShow true emits TabBar.Hide and false emits TabBar.Show.
            // transformLatest drops an inner flow that is still running when a newer state
            // arrives.
            if (it.isShow) {
                emit(CommentsAllLocalEffect.TabBar.Hide)
            } else {
                emit(CommentsAllLocalEffect.TabBar.Show)
            }
        })
    }

}
