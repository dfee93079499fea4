package com.torletor.uikit.drawings

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Immutable
data class DefaultRadioButtonColors(
    val selectedColor: Color,
    val unselectedColor: Color,
    val disabledColor: Color,
) : RadioButtonColors {

    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> = rememberUpdatedState(
        when {
            !enabled -> disabledColor
            selected -> selectedColor
            else -> unselectedColor
        }
    )
}

@Composable
fun RadioButtonDrawing(
    enabled: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    selected: Boolean,
    interactionSource: MutableInteractionSource? = null,
    colors: DefaultRadioButtonColors,
) = RadioButton(selected, onClick, modifier, enabled, interactionSource, colors)
