/*
 * Wraps a downstream collector so that only lifecycle-change effects from upstream pass through,
 * unchanged.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters raw [StartPageEffect] collector so only [StartPageEffect.LifecycleChanged] values are emitted.
 */
class LifecycleChangedCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value, including null, is dropped silently rather than failing.
        if (value is StartPageEffect.LifecycleChanged) {
            downstream.emit(value)
        }
    }
}
