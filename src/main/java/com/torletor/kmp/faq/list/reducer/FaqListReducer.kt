/*
 * Computes the next FAQ list state from each store effect: a successful load replaces the whole
 * state, a failure clears loading but keeps content, and only retry and section selection change
 * state among public effects.
 */
package com.torletor.kmp.faq.list.reducer

import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.kmp.faq.list.mvi.FaqListState
import com.torletor.kmp.faq.list.mvi.FaqListStoreEffect

val FaqListReducer: (FaqListStoreEffect, FaqListState) -> FaqListState = { effect, state ->
    when (effect) {
        FaqListStoreEffect.Start -> state.copy(isLoading = true, error = null)
        is FaqListStoreEffect.ContentLoaded -> FaqListState(
            isLoading = false,
            error = null,
            contentType = effect.contentType,
            plainQuestions = effect.plainQuestions,
            sections = effect.sections,
            selectedSectionIndex = null,
            page = effect.page,
        )
        is FaqListStoreEffect.LoadFailed -> state.copy(
            isLoading = false,
            error = effect.error,
        )
        FaqListStoreEffect.ScreenShown -> state
        is FaqListStoreEffect.Public -> when (val publicEffect = effect.effect) {
            // Retry is handled like Start, showing loading without clearing content.
            FaqListEffect.Retry -> state.copy(isLoading = true, error = null)
            is FaqListEffect.SelectSection -> {
                val index = publicEffect.index
                // Out-of-range section indices are ignored.
                if (index in state.sections.indices) {
                    // With three sections, index 2 is selected, while 3 or -1 leaves the state
                    // unchanged.
                    state.copy(selectedSectionIndex = index)
                } else {
                    state
                }
            }
            is FaqListEffect.SelectQuestion -> state
            is FaqListEffect.Navigation -> state
            is FaqListEffect.Support -> state
        }
    }
}
