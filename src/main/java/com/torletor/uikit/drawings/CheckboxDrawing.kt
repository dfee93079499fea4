package com.torletor.uikit.drawings

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

@Immutable
data class DefaultCheckboxColors(
    val checkedCheckmarkColor: Color,
    val uncheckedCheckmarkColor: Color,
    val checkedBoxColor: Color,
    val uncheckedBoxColor: Color,
    val disabledCheckedBoxColor: Color,
    val disabledUncheckedBoxColor: Color,
    val disabledIndeterminateBoxColor: Color,
    val checkedBorderColor: Color,
    val uncheckedBorderColor: Color,
    val disabledBorderColor: Color,
    val disabledIndeterminateBorderColor: Color,
) : CheckboxColors {

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> =
        rememberUpdatedState(if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor)

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            enabled -> if (state == ToggleableState.Off) uncheckedBoxColor else checkedBoxColor
            state == ToggleableState.On -> disabledCheckedBoxColor
            state == ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
            else -> disabledUncheckedBoxColor
        }
    )

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            enabled -> if (state == ToggleableState.Off) uncheckedBorderColor else checkedBorderColor
            state == ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
            else -> disabledBorderColor
        }
    )
}

@Composable
fun CheckboxDrawing(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    colors: DefaultCheckboxColors,
) = Checkbox(checked, onCheckedChange, modifier, enabled, interactionSource, colors)
