/*
 * Groups a cell's start, center and end slots with an enabled flag.
 */
package com.torletor.uikit.components

class CellBodyParameters(
    val bodyStart: CellBodyStart = CellBodyStart.Empty,
    val bodyCenter: CellBodyCenter,
    val bodyEnd: CellBodyEnd,
    val enabled: Boolean = true
)
