/*
 * Passes on only the Output effects carried inside Public store effects; other store effects and
 * non-Output inner effects are dropped without emitting.
 */
package com.torletor.kmp.mychoice.mvi

import kotlinx.coroutines.flow.FlowCollector

class StoreEffectOutputCollector(
    private val downstream: FlowCollector<MyChoiceEffect.Output>,
) : FlowCollector<MyChoiceStoreEffect> {

    override suspend fun emit(value: MyChoiceStoreEffect) {
        (value as? MyChoiceStoreEffect.Public)?.effect
            ?.let { it as? MyChoiceEffect.Output }
            ?.let { downstream.emit(it) }
    }
}
