/*
 * Exposes the checkbox-toggle inputs found in a store effect stream as their own flow, by
 * collecting the upstream through ToggleCheckboxPublicCollector.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleCheckboxPublicFlow(private val upstream: Flow<MyChoiceStoreEffect>) :
    Flow<MyChoiceEffect.Input.Filters.ToggleCheckbox> {

    override suspend fun collect(collector: FlowCollector<MyChoiceEffect.Input.Filters.ToggleCheckbox>) {
        // Each collect call starts a fresh collection of the upstream flow.
        upstream.collect(ToggleCheckboxPublicCollector(collector))
    }
}
