/*
 * Adapts a Boolean collector to receive start-page states, passing on only each state's isInit
 * flag.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [StartPageState] to its [StartPageState.isInit] boolean.
 */
class InitFlagCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are not StartPageState fail the cast and throw.
        downstream.emit((value as StartPageState).isInit)
    }
}
