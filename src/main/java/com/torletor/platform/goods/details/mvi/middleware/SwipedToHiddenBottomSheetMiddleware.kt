/*
 * Turns each swipe-to-hidden bottom sheet effect into a short, delayed sequence of follow-up
 * effects. After 150 ms it emits a State(false) effect for the bottom sheet. If the current
 * state's bottom sheet data is a subscription, it then also emits an analytics effect for the
 * close.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class SwipedToHiddenBottomSheetMiddleware :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        return actions.filterIsInstance<GoodsDetailsEffect.BottomSheet.SwipedToHidden>()
            .flatMapLatest {
                delay(150)
                flow {
                    emit(GoodsDetailsEffect.BottomSheet.State(false))
                    // Reads one state snapshot after State(false) is emitted.
                    if (states.first().bottomSheetDataState is GoodsDetailsState.BottomSheetDataState.Subscription) {
                        emit(GoodsDetailsEffect.Subscription.Analytics.BottomSheetClosed)
                    }
                }
            }
    }
}
