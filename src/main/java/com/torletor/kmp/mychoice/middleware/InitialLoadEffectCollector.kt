/*
 * Waits, for one store effect, until the shared state flow shows that effect's change, then emits
 * a single first-page request into the supplied collector.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class InitialLoadEffectCollector(
    private val storeEffect: MyChoiceStoreEffect,
    private val states: Flow<MyChoiceState>,
) {
    // Waits until the state reflects the effect, then requests the first page.
    suspend fun collectInto(collector: FlowCollector<MyChoiceStoreEffect>) {
        // Only tab selection, search clear or cancel, and clear-all filters wait on state. Any
        // other effect goes straight to the request.
        when (val effect = publicEffect(storeEffect)) {
            is MyChoiceEffect.Input.SelectTab ->
                states.first(effect.initialLoadSelectTabPredicate())
            MyChoiceEffect.Input.Search.Clear,
            MyChoiceEffect.Input.Search.Cancel,
            -> states.first(InitialLoadSearchQueryEmpty::matches)
            MyChoiceEffect.Input.Filters.ClearAll ->
                states.first(InitialLoadFilterSettingsEmpty::matches)
            else -> Unit
        }
        // This runs only after the matching state arrives, so the page is requested against the
        // updated state.
        collector.emit(MyChoiceStoreEffect.FirstPage.Request(false))
    }
}
