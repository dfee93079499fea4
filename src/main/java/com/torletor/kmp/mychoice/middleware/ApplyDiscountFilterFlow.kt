/*
 * Presents the store effect flow as a flow of ApplyDiscount filter effects. Which effects reach
 * the collector is decided by ApplyDiscountFilterCollector.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the ApplyDiscount effects of the store effect flow. */
internal class ApplyDiscountFilterFlow(
    private val source: Flow<MyChoiceStoreEffect>,
) : Flow<MyChoiceEffect.Input.Filters.ApplyDiscount> {
    override suspend fun collect(collector: FlowCollector<MyChoiceEffect.Input.Filters.ApplyDiscount>) {
        // Each collect call starts a new collection of source, so two collectors never share one
        // pass.
        source.collect(ApplyDiscountFilterCollector(collector))
    }
}
