/*
 * Keyboard action that commits the field's current text and then moves focus to the field bound to
 * requester.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

class RangeFilterOneClickScreenContentLambda11(
    private val requester: FocusRequester,
    private val state: MutableState<TextFieldValue>,
    private val function: (String) -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Reads the state at the moment the key is pressed, not at construction, so the latest
        // edit is the one passed on.
        val text = this.state.value
        // Only the plain text is passed, without any styling; the callback runs before focus
        // moves.
        this.function.invoke(text.annotatedString.text)
        requester.requestFocus()
    }
}
