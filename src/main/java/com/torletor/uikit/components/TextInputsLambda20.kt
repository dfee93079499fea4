/*
 * Callback that re-invokes the TextFieldValue-based inputs.MultilineLineTextInput with the
 * captured modifier, value, texts, flags, handler, keyboard options and actions, singleLine, focus
 * objects and visual transformation. Unlike the String-based variant it also carries
 * keyboardActions and singleLine.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class TextInputsLambda20(
	private val `inputs`: TextInputs,
	private val `modifier`: Modifier,
	private val `value`: TextFieldValue,
	private val `label`: String,
	private val `placeholder`: String,
	private val `enabled`: Boolean,
	private val `readOnly`: Boolean,
	private val `isError`: Boolean,
	private val `errorText`: String,
	private val `onValueChange`: Function1<TextFieldValue, Unit>,
	private val `keyboardOptions`: KeyboardOptions,
	private val `keyboardActions`: KeyboardActions,
	private val `singleLine`: Boolean,
	private val `focusRequester`: FocusRequester,
	private val `visualTransformation`: VisualTransformation,
	private val `focusedState`: MutableState<Boolean>,
	private val `changed`: Int,
	private val `changed1`: Int,
	private val `defaults`: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// enabled, readOnly and isError are three adjacent Booleans passed by position, so their
		// order must match the callee. this.changed or 1 sets the lowest bit, so 2 becomes 3,
		// while changed1 and defaults keep their stored values.
		inputs.MultilineLineTextInput(modifier, value, label, placeholder, enabled, readOnly, isError, errorText,
				onValueChange, keyboardOptions, keyboardActions, singleLine, focusRequester, visualTransformation,
				focusedState, composer, updateChangedFlags(this.changed or 1), updateChangedFlags(changed1), defaults)
	}
}
