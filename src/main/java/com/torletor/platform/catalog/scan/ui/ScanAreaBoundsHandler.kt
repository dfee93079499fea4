/*
 * Stores the measured scan-area rectangle into Compose state; the ScanViewArea argument is ignored
 * and only the RectF is kept.
 */
package com.torletor.platform.catalog.scan.ui

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import com.torletor.platform.camera.android.utils.ScanViewArea

internal class ScanAreaBoundsHandler(private val state: MutableState<RectF>): (ScanViewArea, RectF) -> Unit {
    override fun invoke(p1: ScanViewArea, p2: RectF) {
        state.value = p2
    }
}
