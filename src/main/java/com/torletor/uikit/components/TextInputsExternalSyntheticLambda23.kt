/*
 * Replays a call to TextInputs.SingleLineTextInput_wMLThbI with the arguments captured from the
 * earlier call, so Compose can rerun that input by itself. The class stores every argument, the
 * three changed masks and the defaults mask. invoke hands them back in the same order, together
 * with the Composer it receives.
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The fields stand in the same order as the callee's parameters. Several neighbours share a type,
 * such as the enabled, readOnly and isError Booleans, so swapping two of them would still compile
 * but would change the input's behaviour.
 */
class TextInputsExternalSyntheticLambda23(
    val inputs: TextInputs,
    val modifier: Modifier,
    val value: TextFieldValue,
    val title: String,
    val hint: CharSequence,
    val placeholder: String,
    val onValueChange: Function1<TextFieldValue, Unit>,
    val focusState: MutableState<Boolean>,
    val enabled: Boolean,
    val readOnly: Boolean,
    val isError: Boolean,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val rightIcon: TextInputs.RightIcon,
    val focusRequester: FocusRequester,
    val visualTransformation: VisualTransformation,
    val errorText: String,
    val textColor: Color?,
    val showHint: Boolean,
    val label: Function2<Composer, Int, Unit>,
    val labelVisible: Boolean?,
    val backgroundColor: Color?,
    val shape: Shape,
    val clearFocusOnDone: Boolean,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        // The flags are rebuilt from the captured masks, not from the invocation's own Int. Only
        // changed has its lowest bit set before updateChangedFlags; changed1 and changed2 pass
        // through that function unmodified.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        val updateChangedFlags1 = updateChangedFlags(changed1)
        val updateChangedFlags2 = updateChangedFlags(changed2)
        // defaults is forwarded exactly as captured, after the three updated masks, matching the
        // trailing parameters of SingleLineTextInput_wMLThbI.
        inputs.SingleLineTextInput_wMLThbI(modifier, value, title, hint, placeholder, onValueChange, focusState,
            enabled, readOnly, isError, keyboardOptions, keyboardActions, singleLine, rightIcon, focusRequester,
            visualTransformation, errorText, textColor, showHint, label, labelVisible, backgroundColor, shape,
            clearFocusOnDone, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, defaults)
    }
}
