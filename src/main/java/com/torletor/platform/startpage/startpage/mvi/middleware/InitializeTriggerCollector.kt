package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects raw [StartPageEffect] and emits an initialization [Trigger] on each [StartPageEffect.Initialize].
 */
class InitializeTriggerCollector<T>(
    private val downstream: FlowCollector<Trigger>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any effect other than Initialize throws ClassCastException here, so upstream must carry
        // only Initialize values.
        value as StartPageEffect.Initialize
        downstream.emit(Trigger.INIT)
    }
}
