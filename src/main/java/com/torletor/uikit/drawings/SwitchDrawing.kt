package com.torletor.uikit.drawings

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Immutable
data class DefaultSwitchColors(
    val checkedThumbColor: Color,
    val checkedTrackColor: Color,
    val checkedTrackBorder: Color,
    val uncheckedThumbColor: Color,
    val uncheckedTrackColor: Color,
    val uncheckedTrackBorder: Color,
    val disabledCheckedThumbColor: Color,
    val disabledCheckedTrackColor: Color,
    val disabledCheckedTrackBorder: Color,
    val disabledUncheckedThumbColor: Color,
    val disabledUncheckedTrackColor: Color,
    val disabledUncheckedTrackBorder: Color,
) : SwitchColors {

    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled -> if (checked) checkedThumbColor else uncheckedThumbColor
            else -> if (checked) disabledCheckedThumbColor else disabledUncheckedThumbColor
        }
    )

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled -> if (checked) checkedTrackColor else uncheckedTrackColor
            else -> if (checked) disabledCheckedTrackColor else disabledUncheckedTrackColor
        }
    )
}

@Composable
fun SwitchDrawing(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    colors: DefaultSwitchColors,
) = Switch(checked, onCheckedChange, modifier, isEnabled, interactionSource, colors)
