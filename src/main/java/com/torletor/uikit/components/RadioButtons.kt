/*
 * Builds a themed radio button by reading primary and disabled colors from the app theme and
 * passing them, with the caller's color, to RadioButtonDrawing.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.drawings.DefaultRadioButtonColors
import com.torletor.uikit.drawings.RadioButtonDrawing

object RadioButtons {
    @Composable
    fun RadioButton(
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = {},
        selected: Boolean = true,
        enabled: Boolean,
        color: Color = LocalAppColors.current.mainPrimary
    ){
        // selectedColor always comes from the theme, so callers can change only the color
        // argument.
        val selectedColor = LocalAppColors.current.mainPrimary
        val disabledColor = LocalAppColors.current.mainDisable
        // Keyed on all three colors, so the colors object is rebuilt only when one of them
        // changes, not on every recomposition.
        val colors = remember(selectedColor, color, disabledColor) {
            DefaultRadioButtonColors(selectedColor, color, disabledColor)
        }
        RadioButtonDrawing(
            enabled,
            onClick,
            modifier,
            selected,
            null,
            colors
        )
    }
}
