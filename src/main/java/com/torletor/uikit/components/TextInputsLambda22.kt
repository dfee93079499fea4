/*
 * Holds every argument of one TextInputs.TextInput call as private read-only fields, so that call
 * can be repeated later with exactly the same values. The class does no work of its own beyond
 * forwarding them.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Calls [TextInputs.TextInput] again with the captured arguments when its scope recomposes.
 */
internal class TextInputsLambda22(
    private val inputs: TextInputs,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val value: TextFieldValue,
    private val nodeName: String,
    private val hint: CharSequence,
    private val hintColor: Color,
    private val title: String,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val focused: MutableState<Boolean>,
    private val singleLine: Boolean,
    private val hasHint: Boolean,
    private val isRequired: Boolean,
    private val heightType: Int,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val isTitleActive: Boolean,
    private val rightIcon: TextInputs.RightIcon?,
    private val focusRequester: FocusRequester,
    private val visualTransformation: VisualTransformation,
    private val placeholder: String,
    private val accentColor: Color?,
    private val titleColor: Color?,
    private val trailingContent: (@Composable () -> Unit)?,
    private val showTrailing: Boolean,
    private val isLoading: Boolean?,
    private val shape: Shape,
    private val readOnly: Boolean
) {
    /**
     * Nothing is recomputed here. focused and focusRequester are the very objects captured at
     * construction, so focus state carries over into the repeated call.
     */
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match TextInput's parameter list
        // exactly. Several neighbours share a type, such as singleLine, hasHint and isRequired, or
        // accentColor and titleColor. Swapping any of them would still compile but change
        // behaviour.
        inputs.TextInput(
            enabled, modifier, value, nodeName, hint, hintColor,
            title, onValueChange, focused, singleLine, hasHint, isRequired,
            heightType, keyboardOptions, keyboardActions, isTitleActive,
            rightIcon, focusRequester, visualTransformation, placeholder,
            accentColor, titleColor, trailingContent, showTrailing,
            isLoading, shape, readOnly
        )
    }
}
