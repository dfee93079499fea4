/*
 * Holds optional chip colors; any field left null carries no color.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color

data class ChipsPaletteData(
    val color: Color? = null,
    val textColor: Color? = null,
    val backgroundColor: Color? = null
)
