/*
 * Composes CanvasWithHole with the stored rectangle and corner radius, so the overlay can be
 * handed around as an invocable object.
 */
package com.torletor.platform.catalog.scan.ui

import android.graphics.RectF
import androidx.compose.runtime.Composable

internal class ScanScreenContentCanvasWithHoleLambda(
    private val rect: RectF,
    private val radius: Float,
) {

    @Composable
    operator fun invoke() {
        CanvasWithHole(
            rect = rect,
            cornerRadius = radius,
        )
    }
}
