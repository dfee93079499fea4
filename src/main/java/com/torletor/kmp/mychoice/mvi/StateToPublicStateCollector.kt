/*
 * Maps each store state to its public state with toPublicState and emits it downstream, so there
 * is exactly one emission for every incoming state.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.mychoice.mapper.toPublicState
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import kotlinx.coroutines.flow.FlowCollector

class StateToPublicStateCollector(
    private val downstream: FlowCollector<MyChoicePublicState>,
) : FlowCollector<MyChoiceState> {

    override suspend fun emit(value: MyChoiceState) {
        downstream.emit(
            value.toPublicState(),
        )
    }
}
