/*
 * Converts platform effects into store effects: each Input effect is wrapped as Public and emitted
 * downstream, and any other effect is skipped.
 */
package com.torletor.kmp.mychoice.mvi

import kotlinx.coroutines.flow.FlowCollector

class EffectToStorePublicCollector(
    private val downstream: FlowCollector<MyChoiceStoreEffect.Public>,
) : FlowCollector<MyChoiceEffect> {

    override suspend fun emit(value: MyChoiceEffect) {
        (value as? MyChoiceEffect.Input)?.let {
            downstream.emit(
                MyChoiceStoreEffect.Public(it)
            )
        }
    }
}
