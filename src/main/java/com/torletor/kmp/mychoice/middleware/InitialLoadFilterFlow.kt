/*
 * Each collection sends the upstream values through a new InitialLoadFilter bound to that
 * collector, so only initial-load triggers reach it.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitialLoadFilterFlow(
    private val upstream: Flow<MyChoiceStoreEffect>,
) : Flow<MyChoiceStoreEffect> {
    override suspend fun collect(collector: FlowCollector<MyChoiceStoreEffect>) {
        upstream.collect(InitialLoadFilter(collector))
    }
}
