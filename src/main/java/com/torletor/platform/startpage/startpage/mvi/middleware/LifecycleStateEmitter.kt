package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/**
 * Records the lifecycle [state], snapshots auth state and address on a transition into the background,
 * and on resume after the background streams the resume flow built from [states].
 */
suspend fun LoadBlocksMiddleware.emitLifecycleState(
    collector: FlowCollector<Any?>,
    state: LifecycleState,
    states: Flow<StartPageState>,
) {
    val previous = lastLifecycleState
    lastLifecycleState = state
    val isBackground = state == LifecycleState.STOPPED || state == LifecycleState.DESTROYED
    // A null previous state counts as foreground, so the first STOPPED also takes a snapshot.
    val wasForeground = previous != LifecycleState.STOPPED && previous != LifecycleState.DESTROYED
    // Snapshots only on the foreground-to-background edge; STOPPED then DESTROYED keeps the first
    // values.
    if (isBackground && wasForeground) {
        wasStopped = true
        preStopAuthState = currentAuthState
        preStopAddressId = currentAddressId
    }
    val actions: Flow<Any?> = if (state == LifecycleState.RESUMED && wasStopped) {
        // Cleared before the flow runs, so only the first RESUMED after a stop resumes blocks.
        wasStopped = false
        flow { resumeBlocks(states) }
    } else {
        emptyFlow()
    }
    collector.emitAll(actions)
}
