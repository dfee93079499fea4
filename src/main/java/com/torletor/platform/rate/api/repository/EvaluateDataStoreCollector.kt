/*
 * Acts as the collector of a boolean flow. On true the store is left untouched; on false the
 * collector writes straight into the store's job, status and both item flows.
 */
package com.torletor.platform.rate.api.repository

import kotlinx.coroutines.flow.FlowCollector

// Resets the evaluation state whenever the source emits false.
class EvaluateDataStoreCollector(private val store: EvaluateDataStore) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) return
        store.fetchJob?.cancel()
        // Clearing the reference after cancel keeps the store from holding a finished job.
        store.fetchJob = null
        store.hasOrderForEvaluate.set(EvaluateDataStore.NeedForEvaluate.INIT)
        store._evaluateItemFlow.value = null
        store._evaluateItemOldFlow.value = null
    }
}
