/*
 * Maps each bottom-sheet state effect among the actions to a tab bar effect; the states stream is
 * never read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class TabBarNavigationMiddleware : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.BottomSheet.State>()
            .flatMapLatest {
                flow {
                    // Exactly one effect is emitted per input: a true flag gives Hide, a false
                    // flag gives Show.
                    if (it.state) {
                        emit(GoodsDetailsEffect.TabBar.Hide)
                    } else {
                        emit(GoodsDetailsEffect.TabBar.Show)
                    }
                }
            }
    }
}
