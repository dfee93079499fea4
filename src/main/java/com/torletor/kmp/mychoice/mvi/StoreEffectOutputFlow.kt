/*
 * Exposes a store-effect flow as a flow of Output effects; each collect subscribes upstream
 * through StoreEffectOutputCollector, so filtering happens lazily.
 */
package com.torletor.kmp.mychoice.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreEffectOutputFlow(
    private val upstream: Flow<MyChoiceStoreEffect>,
) : Flow<MyChoiceEffect.Output> {

    override suspend fun collect(collector: FlowCollector<MyChoiceEffect.Output>) {
        upstream.collect(
            StoreEffectOutputCollector(collector)
        )
    }
}
