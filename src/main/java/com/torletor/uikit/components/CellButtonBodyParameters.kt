/*
 * Bundles the start, center and end parts of a button-like cell with its flags. By default it is
 * enabled, shadowed and fully clickable, draws no divider, and has null background, height and
 * non-click-area settings.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class CellButtonBodyParameters(
    val bodyEnd: BodyEnd,
    val bodyCenter: BodyCenter,
    val bodyStart: BodyStart,
    val enabled: Boolean = true,
    val shadow: Boolean = true,
    val nonClickAreaParams: NonClickAreaParams? = null,
    val backgroundColor: Color? = null,
    val cellHeight: Dp? = null,
    val isFullClickable: Boolean = true,
    val drawDivider: Boolean = false
)
