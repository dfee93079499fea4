/*
 * Keyboard action that commits the current text and then clears focus without forcing it, which
 * ends editing.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class RangeFilterOneClickScreenContentLambda15(
    private val manager: FocusManager,
    private val state: MutableState<TextFieldValue>,
    private val function: (String) -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        val text = this.state.value
        // Commit first; clearing focus afterwards leaves no field focused.
        this.function.invoke(text.annotatedString.text)
        manager.clearFocus(false)
    }
}
