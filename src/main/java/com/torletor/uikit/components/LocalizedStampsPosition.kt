/*
 * Each time it is called with the node's layout coordinates, it converts the node's origin to root
 * coordinates and sends that point, the node size, the label text and the subtitle to an optional
 * reporter.
 */
package com.torletor.uikit.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

private class LocalizedStampsPosition(
    private val text: String,
    private val report: ((Offset, IntSize, String, String) -> Unit)?,
    private val subtitle: String,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Reports the on-screen bounds only for piece-count or weight labels.
        if ((text == "4 \u0448\u0442" || text.endsWith("\u043a\u0433")) && report != null) {
            val globalPosition = coordinates.localToRoot(Offset.Zero)
            report.invoke(
                globalPosition,
                coordinates.size,
                text,
                subtitle,
            )
        }
    }
}
