/*
 * Callback that re-runs inputs.Input with the text field value, change handler, line count, focus
 * objects, flags, keyboard settings and visual transformation captured at construction, passing
 * through the Composer it receives.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class TextInputsLambda12(
	private val `inputs`: TextInputs,
	private val `value`: TextFieldValue,
	private val `onValueChange`: Function1<TextFieldValue, Unit>,
	private val `lines`: Int,
	private val `focusRequester`: FocusRequester,
	private val `focusedState`: MutableState<Boolean>,
	private val `enabled`: Boolean,
	private val `readOnly`: Boolean,
	private val `keyboardOptions`: KeyboardOptions,
	private val `keyboardActions`: KeyboardActions,
	private val `visualTransformation`: VisualTransformation,
	private val `singleLine`: Boolean,
	private val `isError`: Boolean,
	changed: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// Arguments are positional, so their order must match Input's parameter list; swapping
		// adjacent Booleans such as enabled and readOnly would still compile. The changed flags
		// come from updateChangedFlags on a constant, so every run passes Input the same flags.
		inputs.Input(value, onValueChange, lines, focusRequester, focusedState, enabled, readOnly, keyboardOptions,
				keyboardActions, visualTransformation, singleLine, isError, composer, updateChangedFlags(7))
	}
}
