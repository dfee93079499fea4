/*
 * Keyboard action that commits the field's current text and then moves focus to the field bound to
 * requester.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

class RangeFilterOneClickScreenContentLambda12(
    private val requester: FocusRequester,
    private val state: MutableState<TextFieldValue>,
    private val function: (String) -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Reads the state when the key is pressed, so the latest typed value is committed.
        val text = this.state.value
        this.function.invoke(text.annotatedString.text)
        // Focus moves only after the callback has received the text.
        requester.requestFocus()
    }
}
