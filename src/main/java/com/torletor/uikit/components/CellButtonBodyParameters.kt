package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The last three parameters are null when omitted.
 */
class CellButtonBodyParameters(
    end: BodyEnd,
    center: BodyCenter,
    start: BodyStart,
    isEnabled: Boolean = true,
    val shadow: Boolean = true,
    val nonClickAreaParams: NonClickAreaParams? = null,
    val backgroundColor: Color? = null,
    val cellHeight: Dp? = null
) {
    val bodyEnd: BodyEnd = end
    val bodyCenter: BodyCenter = center
    val bodyStart: BodyStart = start
    val enabled: Boolean = isEnabled
}
