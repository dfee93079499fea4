package com.torletor.uikit.components

/**
 * Bundles the start, center and end slots with one enabled flag.
 */
class CellBodyParameters(
    start: CellBodyStart = CellBodyStart.Empty,
    center: CellBodyCenter? = null,
    end: CellBodyEnd,
    enabled: Boolean = true,
    isEnabled: Boolean = enabled,
    content: CellBodyCenter? = null,
) {
    val bodyStart = start
    val bodyCenter = center ?: content!!
    val bodyEnd = end
    val enabled = isEnabled
}
