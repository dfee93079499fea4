/*
 * Supplies a themed checkbox drawn by CheckboxDrawing. Checkbox picks an enabled or a disabled
 * variant from its arguments, and both variants fetch their colours from colors(). colors() reads
 * the current app palette from LocalAppColors and builds a DefaultCheckboxColors from it.
 */
package com.torletor.uikit.components

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.drawings.CheckboxDrawing
import com.torletor.uikit.drawings.DefaultCheckboxColors

/**
 * Enable/Disable checkbox logic
 */
object Checkboxes {

    @Composable
    fun colors(): DefaultCheckboxColors {
        val checkedColor = LocalAppColors.current.mainPrimary
        // The unchecked border uses the same mainPrimary as the checked state, so an unchecked box
        // keeps a primary-coloured outline.
        val uncheckedColor = LocalAppColors.current.mainPrimary
        val checkmarkColor = LocalAppColors.current.backgroundPrimary
        val disabledCheckedColor = LocalAppColors.current.mainDisable
        // The disabled indeterminate colour is the checked colour at ContentAlpha.disabled, not a
        // separate palette entry.
        val disabledIndeterminateColor = checkedColor.copy(alpha = ContentAlpha.disabled)
        // Keyed on all five colours, so the colour set is rebuilt only when one of them changes.
        return remember(
            checkedColor,
            uncheckedColor,
            checkmarkColor,
            disabledCheckedColor,
            disabledIndeterminateColor
        ) {
            // Each unchecked fill and checkmark is its checked counterpart at alpha 0, so only the
            // border shows when unchecked.
            DefaultCheckboxColors(
                checkedCheckmarkColor = checkmarkColor,
                uncheckedCheckmarkColor = checkmarkColor.copy(alpha = 0f),
                checkedBoxColor = checkedColor,
                uncheckedBoxColor = checkedColor.copy(alpha = 0f),
                disabledCheckedBoxColor = disabledCheckedColor,
                disabledUncheckedBoxColor = disabledCheckedColor.copy(alpha = 0f),
                disabledIndeterminateBoxColor = disabledIndeterminateColor,
                checkedBorderColor = checkedColor,
                uncheckedBorderColor = uncheckedColor,
                disabledBorderColor = disabledCheckedColor,
                disabledIndeterminateBorderColor = disabledIndeterminateColor,
            )
        }
    }

    @Composable
    fun Checkbox(modifier: Modifier, checked: Boolean, enabled: Boolean = true, onCheckedChange: ((Boolean) -> Unit)?) {
        when {
            // Both conditions must hold: enabled = true with a null callback still yields the
            // disabled, non-clickable box.
            enabled && onCheckedChange != null -> EnabledCheckbox(modifier, onCheckedChange, checked)
            else -> DisabledCheckbox(modifier, checked)
        }
    }

    @Composable
    fun EnabledCheckbox(
        modifier: Modifier,
        onCheckedChange: (Boolean) -> Unit,
        checked: Boolean
    ) {
        // A null interactionSource leaves interaction handling to CheckboxDrawing.
        CheckboxDrawing(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = true,
            interactionSource = null,
            colors = colors()
        )
    }

    @Composable
    fun DisabledCheckbox(
        modifier: Modifier,
        checked: Boolean
    ) {
        CheckboxDrawing(
            checked = checked,
            onCheckedChange = null,
            modifier = modifier,
            enabled = false,
            interactionSource = null,
            colors = colors()
        )
    }
}
