/*
 * Exposes a store-state flow as a public-state flow; each collect subscribes upstream afresh and
 * routes every state through StateToPublicStateCollector.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateToPublicStateFlow(
    private val upstream: Flow<MyChoiceState>,
) : Flow<MyChoicePublicState> {

    override suspend fun collect(collector: FlowCollector<MyChoicePublicState>) {
        upstream.collect(
            StateToPublicStateCollector(collector)
        )
    }
}
