/*
 * Keeps the name field's TextFieldValue in state.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class NameTextChangeHandler(
    private val state: MutableState<TextFieldValue>,
    private val text: String,
    private val onTextChange: (String) -> Unit,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        state.value = value
        val incoming = value.annotatedString.text
        // Storing the whole value keeps cursor moves; onTextChange fires only when the text
        // differs from the constructor's text, so a pure selection change sends nothing.
        if (incoming != text) onTextChange(incoming)
    }
}
