/*
 * Handles text field edits. Each new value is stored in the local text state, and a Changed effect
 * is reported only when the plain text differs from the state's request text.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchStoresTextChanged(
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit,
    private val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // This is set first and on every call, so edits that only move the cursor or selection
        // still reach the field.
        textState.value = value
        val text = value.annotatedString.text
        if (text != state.requestText) function(SearchStoresEffect.Text.Changed(text))
    }
}
