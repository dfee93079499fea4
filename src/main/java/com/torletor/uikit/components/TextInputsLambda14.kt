/*
 * Change handler that stores the full TextFieldValue, including cursor and selection, in state,
 * then reports only its plain text to onValueChange.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextInputsLambda14(
	private val `state`: MutableState<TextFieldValue>,
	private val `onValueChange`: Function1<String, Unit>,
) : Function1<TextFieldValue, Unit> {
	override fun invoke(it: TextFieldValue) {
		state.value = it
		onValueChange.invoke(it.annotatedString.text)
	}
}
