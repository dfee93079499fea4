/*
 * Wraps an effect flow so its collectors receive only Input effects, as Public store effects;
 * upstream is collected anew on every collect call.
 */
package com.torletor.kmp.mychoice.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EffectToStorePublicFlow(
    private val upstream: Flow<MyChoiceEffect>,
) : Flow<MyChoiceStoreEffect.Public> {

    override suspend fun collect(collector: FlowCollector<MyChoiceStoreEffect.Public>) {
        upstream.collect(
            EffectToStorePublicCollector(collector)
        )
    }
}
