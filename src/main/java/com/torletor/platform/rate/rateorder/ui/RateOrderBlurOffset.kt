/*
 * Reports the placement's fixed pixel offset for a density-based offset lambda, ignoring the
 * density it is given.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class RateOrderBlurOffset(
    private val placement: BackgroundIconBlurPlacement
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return placement.offset
    }
}
