/*
 * Turns each resume of the lifecycle into a review-items load request whenever the current state
 * has one scheduled. Actions are filtered to RESUMED lifecycle changes. For each one, the first
 * state is read and, if the flag is set, a load effect carrying the scheduled source is emitted.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class LifecycleListenerForReviewableItemsMiddleware :
    (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(actions: Flow<StartPageEffect>, states: Flow<StartPageState>): Flow<StartPageEffect> =
        actions
            .filter { action -> action is StartPageEffect.LifecycleChanged && action.lifecycleState == LifecycleState.RESUMED }
            .transformLatest {
                emitAll(
                    flow {
                        // Only one state snapshot is read. If states never emits, nothing is
                        // emitted until the next resume cancels this read.
                        states.first().run {
                            if (scheduledReviewableItemsLoad) {
                                emit(StartPageEffect.BottomSheet.ReviewItemsLoad(scheduledReviewableItemsSource))
                            }
                        }
                    }
                )
            }
}
