/*
 * Keyboard action for the last step of input: it commits the current text and then ends editing
 * instead of moving to another field.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class RangeFilterOneClickScreenContentLambda14(
    private val manager: FocusManager,
    private val state: MutableState<TextFieldValue>,
    private val function: (String) -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        val text = this.state.value
        // The text is handed over before focus is cleared.
        this.function.invoke(text.annotatedString.text)
        // A non-forced clear, unlike the forced one in the Done handler.
        manager.clearFocus(false)
    }
}
