/*
 * Closes search when invoked: it turns voice search off first, then sets state and isSearchClosed
 * to true.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.MutableState

class ResetSearchStateLambda(
    private val state: MutableState<Boolean>,
    private val isVoiceSearchActive: MutableState<Boolean>,
    private val isSearchClosed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isVoiceSearchActive.setValue(false)
        state.setValue(true)
        isSearchClosed.setValue(true)
    }
}
