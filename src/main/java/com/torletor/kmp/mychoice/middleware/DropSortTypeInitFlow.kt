/*
 * Narrows the store effect flow to Init effects. Each collect runs the source through
 * DropSortTypeInitCollector, which forwards only Init values downstream.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The [MyChoiceStoreEffect.Init] effects of the store effect flow.
 */
internal class DropSortTypeInitFlow(
    private val source: Flow<MyChoiceStoreEffect>,
) : Flow<MyChoiceStoreEffect.Init> {
    override suspend fun collect(collector: FlowCollector<MyChoiceStoreEffect.Init>) {
        source.collect(DropSortTypeInitCollector(collector))
    }
}
