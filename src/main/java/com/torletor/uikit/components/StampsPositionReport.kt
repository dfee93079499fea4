/*
 * Reports a label's root-relative origin and size after layout, but only for the two matching
 * label forms, only when stamps are absent or marked as without stamps, and only when a reporter
 * is given.
 */
package com.torletor.uikit.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

private class StampsPositionReport(
    private val text: String,
    private val stamps: VerticalProductPreviewData.StampsData?,
    private val report: ((Offset, IntSize, String, String) -> Unit)?,
    private val subtitle: String,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        if ((text == "4 \u0448\u0442" || text.endsWith("\u043a\u0433"))
            && (stamps == null || stamps.isWithoutStamps)
            && report != null
        ) {
            val globalPosition = coordinates.localToRoot(Offset.Zero)
            // The arguments go subtitle third and text fourth, the reverse of
            // LocalizedStampsPosition, so the receiver must expect that order.
            report.invoke(
                globalPosition,
                coordinates.size,
                subtitle,
                text,
            )
        }
    }
}
