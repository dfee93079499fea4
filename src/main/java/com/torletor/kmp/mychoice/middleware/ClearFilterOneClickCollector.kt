package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the Clear effects wrapped in [MyChoiceStoreEffect.Public] and drops every other
 * store effect.
 */
internal class ClearFilterOneClickCollector(
    private val collector: FlowCollector<MyChoiceEffect.Input.Filters.Clear>,
) : FlowCollector<MyChoiceStoreEffect> {
    override suspend fun emit(value: MyChoiceStoreEffect) {
        // The as? casts give null for non-Public effects and for Public effects wrapping something
        // else, so both are dropped.
        val clear = (value as? MyChoiceStoreEffect.Public)?.effect as? MyChoiceEffect.Input.Filters.Clear
        if (clear != null) {
            collector.emit(clear)
        }
    }
}
