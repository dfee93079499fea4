/*
 * Callback that re-invokes the String-valued inputs.MultilineLineTextInput with the modifier,
 * texts, flags, handler, keyboard options, focus objects and visual transformation captured at
 * construction. It passes the Composer it receives along with the stored changed, changed1 and
 * defaults masks.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.VisualTransformation

class TextInputsLambda15(
	private val `inputs`: TextInputs,
	private val `modifier`: Modifier,
	private val `value`: String,
	private val `label`: String,
	private val `placeholder`: String,
	private val `enabled`: Boolean,
	private val `isError`: Boolean,
	private val `errorText`: String,
	private val `onValueChange`: Function1<String, Unit>,
	private val `keyboardOptions`: KeyboardOptions,
	private val `readOnly`: Boolean,
	private val `focusRequester`: FocusRequester,
	private val `visualTransformation`: VisualTransformation,
	private val `focusedState`: MutableState<Boolean>,
	private val `changed`: Int,
	private val `changed1`: Int,
	private val `defaults`: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// The invoke parameter changed shadows the field, so this.changed is needed to reach the
		// stored mask. The or 1 sets its lowest bit, so a stored 6 becomes 7 before
		// updateChangedFlags. changed1 goes through updateChangedFlags without that bit, and
		// defaults is passed as is.
		inputs.MultilineLineTextInput(modifier, value, label, placeholder, enabled, isError, errorText, onValueChange,
				keyboardOptions, readOnly, focusRequester, visualTransformation, focusedState, composer,
				updateChangedFlags(this.changed or 1), updateChangedFlags(changed1), defaults)
	}
}
