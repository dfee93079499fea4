/*
 * Turns each bottom-sheet swipe-to-hidden effect into an effect that hides the sheet, emitted
 * after a short pause, and never reads the state flow.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class SwipedToHiddenBottomSheetMiddleware : Middleware<CommentsAllLocalEffect, CommentsAllLocalState> {
    /**
     * Because map handles one action at a time, the delay suspends collection, so rapid swipes
     * yield one hide effect each, spaced at least 150 ms apart in arrival order.
     */
    override fun invoke(
        actions: Flow<CommentsAllLocalEffect>,
        states: Flow<CommentsAllLocalState>
    ): Flow<CommentsAllLocalEffect> =
        actions
            .filterIsInstance<CommentsAllLocalEffect.BottomSheet.SwipedToHidden>()
            .map {
                // Небольшая задержка перед скрытием bottomSheet
                delay(150)

                // Other effect types are dropped by the filter above, so this hide effect is the
                // only output.
                CommentsAllLocalEffect.BottomSheet.State(isShow = false)
            }
}
