/*
 * Supplies a new side-effects shared flow on every get() call, so consumers must share one
 * instance.
 */
package com.torletor.platform.receivemethod.di.map

import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect
import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow

class SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory :
    Factory<MutableSharedFlow<SelectOnMapSideEffect>> {

    // Shared flow with no replay and no extra buffer
    override fun get(): MutableSharedFlow<SelectOnMapSideEffect> {
        // With no subscribers, emitted values are dropped. With subscribers, emit suspends until
        // each one collects.
        return MutableSharedFlow()
    }
}
