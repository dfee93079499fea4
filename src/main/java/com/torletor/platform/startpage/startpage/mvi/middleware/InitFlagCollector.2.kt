package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector for mapping StartPageState to isInit.
 */
@Suppress("SuspendFunWithFlowReturnType")
internal class InitFlagCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<StartPageState> {
    override suspend fun emit(value: StartPageState) {
        // Every upstream state yields one emission, including repeats of the same isInit value.
        downstream.emit(value.isInit)
    }
}
