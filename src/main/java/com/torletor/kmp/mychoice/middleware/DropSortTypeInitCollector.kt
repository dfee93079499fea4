package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [MyChoiceStoreEffect.Init] effects to the downstream collector.
 */
internal class DropSortTypeInitCollector(
    private val collector: FlowCollector<MyChoiceStoreEffect.Init>,
) : FlowCollector<MyChoiceStoreEffect> {
    override suspend fun emit(value: MyChoiceStoreEffect) {
        // The is check smart-casts value to Init. All other effects are dropped without error.
        if (value is MyChoiceStoreEffect.Init) {
            collector.emit(value)
        }
    }
}
