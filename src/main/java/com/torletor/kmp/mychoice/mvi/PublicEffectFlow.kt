package com.torletor.kmp.mychoice.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PublicEffectFlow(
    private val upstream: Flow<MyChoiceStoreEffect>,
) : Flow<MyChoiceStoreEffect.Public> {
    override suspend fun collect(collector: FlowCollector<MyChoiceStoreEffect.Public>) {
        upstream.collect { if (it is MyChoiceStoreEffect.Public) collector.emit(it) }
    }
}
