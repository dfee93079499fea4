package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The last three parameters are null when omitted.
 */
class CellButtonBodyParameters(
    end: BodyEnd,
    center: BodyCenter? = null,
    start: BodyStart,
    isEnabled: Boolean = true,
    val shadow: Boolean = true,
    nonClickAreaParams: NonClickAreaParams? = null,
    val backgroundColor: Color? = null,
    val cellHeight: Dp? = null,
    centerBody: BodyCenter? = null,
    nonClickButton: NonClickAreaParams? = null,
    val isFullClickable: Boolean = true,
    val drawDivider: Boolean = false
) {
    val nonClickAreaParams: NonClickAreaParams? = nonClickAreaParams ?: nonClickButton
    val bodyEnd: BodyEnd = end
    val bodyCenter: BodyCenter = center ?: centerBody!!
    val bodyStart: BodyStart = start
    val enabled: Boolean = isEnabled
}
