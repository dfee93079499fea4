package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Only the last three parameters have defaults, and each is null when omitted.
 */
class CellButtonBodyParameters(
    val bodyEnd: BodyEnd,
    val bodyCenter: BodyCenter,
    val bodyStart: BodyStart,
    val enabled: Boolean,
    val shadow: Boolean,
    val nonClickAreaParams: NonClickAreaParams? = null,
    val backgroundColor: Color? = null,
    val cellHeight: Dp? = null
)
