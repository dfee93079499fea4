package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow decorator: maps StartPageState to isInit.
 */
@Suppress("SuspendFunWithFlowReturnType")
internal class InitFlagFlow(
    private val source: Flow<StartPageState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a fresh collection of source.
        source.collect(InitFlagCollector(collector))
    }
}
