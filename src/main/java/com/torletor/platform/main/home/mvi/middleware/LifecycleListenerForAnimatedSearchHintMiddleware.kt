package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Handles lifecycle events for animated search hint updates.
 *
 * This middleware integrates with the animated search data source to manage animated hint text updates,
 * starting and pausing them based on the lifecycle state.
 *
 * @param animatedSearchDataSource Data source for managing animated search hint text.
 */
class LifecycleListenerForAnimatedSearchHintMiddleware(
    private val animatedSearchDataSource: AnimatedSearchDataSource
) : (Flow<HomeEffect>, Flow<HomeState>) -> Flow<Unit> {

    /**
     * Produces no values; start() and pause() run only as side effects. transformLatest cancels an
     * unfinished call when a newer lifecycle effect arrives.
     */
    override operator fun invoke(
        effects: Flow<HomeEffect>,
        state: Flow<HomeState>
    ): Flow<Unit> = effects
            .filter { it is HomeEffect.OnLifecycleChanged }
            .transformLatest { effect ->
                emitAll(
                    flow {
                        // Lifecycle state is matched by its ordinal: 3 starts, 4 pauses the hint animation.
                        when ((effect as HomeEffect.OnLifecycleChanged).lifecycleState.ordinal) {
                            3 -> animatedSearchDataSource.start()
                            // Any other ordinal leaves the animation as it was last set.
                            4 -> animatedSearchDataSource.pause()
                            else -> {}
                        }
                    }
                )
            }
}
