/*
 * Wraps a downstream collector as a type filter: values of any other type are dropped with no
 * error.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the LifecycleChanged effects.
internal class LifecycleChangedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as? CategoriesEffect.LifecycleChanged)?.apply {
            // The value goes downstream as received, still typed T, not as the cast effect.
            downstream.emit(value)
        }
    }
}
