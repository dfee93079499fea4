/*
 * Unwraps lifecycle-change effects into their LifecycleState for a downstream collector, and
 * expects input already filtered, as LifecycleChangedCollector does.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [StartPageEffect.LifecycleChanged] emissions to [LifecycleState].
 */
class LifecycleStateCollector<T>(
    private val downstream: FlowCollector<LifecycleState>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value fails the cast and throws ClassCastException.
        downstream.emit((value as StartPageEffect.LifecycleChanged).lifecycleState)
    }
}
