package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SendVisibleItems effects of the upstream flow.
internal class SendVisibleItemsFlow(private val upstream: Flow<MyChoiceStoreEffect>) : Flow<MyChoiceStoreEffect> {

    override suspend fun collect(collector: FlowCollector<MyChoiceStoreEffect>) {
        // Each collect starts a fresh upstream collection; other effect types are dropped, never
        // buffered.
        upstream.collect(SendVisibleItemsCollector(collector))
    }
}
