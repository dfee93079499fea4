/*
 * Lets the Init store effect and a few public inputs (error retry, tab selection, search clear or
 * cancel, clear-all filters) through to the downstream collector, and drops all other effects.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.FlowCollector

class InitialLoadFilter(
    private val downstream: FlowCollector<MyChoiceStoreEffect>,
) : FlowCollector<MyChoiceStoreEffect> {
    override suspend fun emit(value: MyChoiceStoreEffect) {
        // Init passes on its own type. Any other effect passes only when publicEffect yields one
        // of the listed inputs.
        val pass = when (value) {
            is MyChoiceStoreEffect.Init -> true
            else -> when (publicEffect(value)) {
                is MyChoiceEffect.Input.ErrorRetry,
                is MyChoiceEffect.Input.SelectTab,
                MyChoiceEffect.Input.Search.Clear,
                MyChoiceEffect.Input.Search.Cancel,
                MyChoiceEffect.Input.Filters.ClearAll,
                -> true
                else -> false
            }
        }
        // A rejected effect is discarded silently, and downstream sees nothing for it.
        if (pass) {
            downstream.emit(value)
        }
    }
}
