/*
 * Narrows the store effect flow to the Clear filter effects wrapped in Public. It does this by
 * collecting the source through ClearFilterOneClickCollector, which drops every other effect.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the Clear effects of the store effect flow. */
internal class ClearFilterOneClickFlow(
    private val source: Flow<MyChoiceStoreEffect>,
) : Flow<MyChoiceEffect.Input.Filters.Clear> {
    override suspend fun collect(collector: FlowCollector<MyChoiceEffect.Input.Filters.Clear>) {
        // Each collect re-collects source.
        source.collect(ClearFilterOneClickCollector(collector))
    }
}
