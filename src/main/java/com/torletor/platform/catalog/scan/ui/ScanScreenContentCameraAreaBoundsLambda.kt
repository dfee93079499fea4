/*
 * Turns a layout's coordinates into a ScanViewArea and a root-relative bounding RectF, and passes
 * both to the stored callback in a single call.
 */
package com.torletor.platform.catalog.scan.ui

import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.torletor.platform.camera.android.utils.ScanViewArea

internal class ScanScreenContentCameraAreaBoundsLambda(
    private val block: (ScanViewArea, RectF) -> Unit,
) {

    operator fun invoke(coordinates: LayoutCoordinates) {
        block(
            ScanViewArea(
                width = coordinates.size.width,
                height = coordinates.size.height,
                screenLocation = intArrayOf(
                    coordinates.localToRoot(Offset.Zero).x.toInt(),
                    coordinates.localToRoot(Offset.Zero).y.toInt(),
                ),
            ),
            coordinates.findRootCoordinates().localBoundingBoxOf(
                sourceCoordinates = coordinates,
                clipBounds = true
            ).toAndroidRectF()
        )
    }
}
