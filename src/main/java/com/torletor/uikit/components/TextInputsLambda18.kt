package com.torletor.uikit.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stores each new TextFieldValue, with its selection, in state before forwarding just the
 * annotated string's text to onValueChange.
 */
class TextInputsLambda18(
	private val `state`: MutableState<TextFieldValue>,
	private val `onValueChange`: Function1<String, Unit>,
) : Function1<TextFieldValue, Unit> {
	override fun invoke(it: TextFieldValue) {
		state.value = it
		onValueChange.invoke(it.annotatedString.text)
	}
}
