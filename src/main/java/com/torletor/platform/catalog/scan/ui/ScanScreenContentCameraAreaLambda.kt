/*
 * Composes CameraArea and forwards the stored callback as its onAreaPositioned handler, so
 * position reports reach the caller unchanged.
 */
package com.torletor.platform.catalog.scan.ui

import android.graphics.RectF
import androidx.compose.runtime.Composable
import com.torletor.platform.camera.android.utils.ScanViewArea

internal class ScanScreenContentCameraAreaLambda(
    private val block: (ScanViewArea, RectF) -> Unit,
) {

    @Composable
    operator fun invoke() {
        CameraArea(
            onAreaPositioned = block,
        )
    }
}
