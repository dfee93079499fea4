/*
 * Adapter that forwards each TextFieldValue unchanged to the captured onValueChange, adding no
 * state or filtering.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.input.TextFieldValue

class TextInputsLambda11(
	private val `onValueChange`: Function1<TextFieldValue, Unit>,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        onValueChange.invoke(value)
    }
}
