/*
 * Copies the field's plain text into cachedTextOnFocus while focusedState is true and resets it to
 * null otherwise. A non-null cache therefore only exists while the field has focus.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

fun promoInputFocusedTextEffect(
    focusedState: MutableState<Boolean>,
    cachedTextOnFocus: MutableState<String?>,
    textFieldValueState: MutableState<TextFieldValue>
) {
    if (focusedState.component1()) {
        cachedTextOnFocus.value = textFieldValueState.component1().annotatedString.text
    } else {
        cachedTextOnFocus.value = null
    }
}
