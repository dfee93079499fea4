/*
 * Turns one store effect into its first-page request output by running an
 * InitialLoadEffectCollector inside a cold flow and forwarding everything it emits.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class InitialLoadFlatMapLatest(
    private val states: Flow<MyChoiceState>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<MyChoiceStoreEffect>,
        it: MyChoiceStoreEffect,
    ) {
        // emitAll suspends until the inner collector has waited on state and emitted, so
        // cancelling this call also cancels that wait.
        collector.emitAll(
            flow {
                InitialLoadEffectCollector(
                    storeEffect = it,
                    states = states,
                ).collectInto(this)
            },
        )
    }
}
