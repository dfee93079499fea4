/*
 * A no-argument callback that, when called, sets the wrapped boolean state to false.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.MutableState

private class ClearVoiceSearchState(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
