/*
 * Bundles an integer offset with a float pixel width and height.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.IntOffset

/**
 * Marked immutable so Compose can treat equal placements as unchanged.
 */
@Immutable
data class BackgroundIconBlurPlacement(
    val offset: IntOffset,
    val widthPx: Float,
    val heightPx: Float,
)
