/*
 * Turns lifecycle-change effects into follow-up effects chosen from a snapshot of the home state.
 * Each lifecycle effect reads the state once, then emits a review-items load or a tab-bar hide,
 * depending on the lifecycle ordinal and state flags. Other effects and ordinals produce no
 * output.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect
import com.torletor.platform.main.home.mvi.states.BottomSheetMode
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * An implementation of an MVIKT middleware that filters lifecycle events and, depending on the current state,
 * emits effects for loading reviewable items or hiding the tab bar.
 */
class LifecycleListenerForReviewableItemsMiddleware : (Flow<HomeEffect>, Flow<HomeState>) -> Flow<Any> {
    /**
     * transformLatest cancels the handler for an earlier lifecycle effect when a newer one
     * arrives, so a stale snapshot never emits.
     */
    override operator fun invoke(
        effects: Flow<HomeEffect>,
        states: Flow<HomeState>
    ): Flow<Any> = effects
            .filter { it is HomeEffect.OnLifecycleChanged }
            .transformLatest { effect ->
                emitAll(
                    flow {
                        // first() suspends until states emits once, then decides from that single
                        // snapshot and ignores later state changes.
                        val previousState = states.first()
                        // Lifecycle state is matched by its ordinal.
                        when ((effect as HomeEffect.OnLifecycleChanged).lifecycleState.ordinal) {
                            3 -> {
                                // Emits only when a load was scheduled, passing the scheduled
                                // source through unchanged.
                                if (previousState.scheduledReviewableItemsLoad) {
                                    emit(ReviewableItemsEffect.ReviewItemsLoad(previousState.scheduledReviewableItemsSource))
                                }
                            }

                            1 -> {
                                // Hides the tab bar only while the bottom sheet is in ReviewItems
                                // mode.
                                if (previousState.bottomSheetMode is BottomSheetMode.ReviewItems) {
                                    emit(TabBarEffect.HideTabBar)
                                }
                            }

                            else -> {}
                        }
                    }
                )
            }
}
