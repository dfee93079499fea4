/*
 * Callback that re-invokes inputs.SingleLineTextInput with every argument captured at
 * construction. These are the texts, change handler, focus state and requester, enabled, read-only
 * and error flags, keyboard options and actions, colors, clear and icon visibility, trailing
 * content, visual transformation and shape. It hands through the Composer it receives and the
 * stored changed, changed1 and defaults masks.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

class TextInputsLambda19(
	private val `inputs`: TextInputs,
	private val `modifier`: Modifier,
	private val `value`: String,
	private val `label`: String,
	private val `placeholder`: String,
	private val `errorText`: String,
	private val `onValueChange`: Function1<String, Unit>,
	private val `focusedState`: MutableState<Boolean>,
	private val `enabled`: Boolean,
	private val `readOnly`: Boolean,
	private val `isError`: Boolean,
	private val `keyboardOptions`: KeyboardOptions,
	private val `keyboardActions`: KeyboardActions,
	private val `singleLine`: Boolean,
	private val `textColor`: Color?,
	private val `showClear`: Boolean,
	private val `iconVisible`: Boolean?,
	private val `trailingContent`: Function2<Any?, Any?, Unit>,
	private val `focusRequester`: FocusRequester,
	private val `visualTransformation`: VisualTransformation,
	private val `backgroundColor`: Color?,
	private val `shape`: Shape,
	private val `changed`: Int,
	private val `changed1`: Int,
	private val `defaults`: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// Arguments are positional and must follow SingleLineTextInput's parameter order;
		// textColor and backgroundColor share a type, so swapping them would still compile.
		// this.changed reaches the field shadowed by the parameter, and or 1 sets its lowest bit,
		// so 4 becomes 5.
		inputs.SingleLineTextInput(modifier, value, label, placeholder, errorText, onValueChange, focusedState, enabled,
				readOnly, isError, keyboardOptions, keyboardActions, singleLine, textColor, showClear, iconVisible,
				trailingContent, focusRequester, visualTransformation, backgroundColor, shape, composer,
				updateChangedFlags(this.changed or 1), updateChangedFlags(changed1), defaults)
	}
}
