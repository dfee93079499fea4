/*
 * Detects the name field losing focus after having had it.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class NameFocusChangeHandler(
    private val wasFocused: MutableState<Boolean>,
    private val blurred: MutableState<Boolean>,
) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {
        val isFocused = state.isFocused
        // Set only on a focused-to-unfocused step and never cleared here; an unfocused event with
        // no prior focus leaves it alone.
        if (wasFocused.value && !isFocused) blurred.value = true
        wasFocused.value = isFocused
    }
}
