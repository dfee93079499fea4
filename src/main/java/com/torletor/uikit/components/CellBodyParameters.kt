package com.torletor.uikit.components

/**
 * Bundles the start, center and end slots with one enabled flag.
 */
class CellBodyParameters(
    start: CellBodyStart,
    center: CellBodyCenter,
    end: CellBodyEnd,
    enabled: Boolean = true,
    isEnabled: Boolean = enabled,
) {
    val bodyStart = start
    val bodyCenter = center
    val bodyEnd = end
    val enabled = isEnabled
}
