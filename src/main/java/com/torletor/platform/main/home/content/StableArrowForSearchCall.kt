/*
 * Re-runs StableArrowForSearch with bounds, visibility and offset captured as plain values, so a
 * rerun uses them as they were at capture. Bit 0 is set on the stored flags to force execution.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect

private class StableArrowForSearchCall(
    private val arrowBounds: Rect,
    private val visible: Boolean,
    private val offset: Float,
    private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val effectiveChanged = updateChangedFlags(changedFlags or 0b0001)
        StableArrowForSearch(arrowBounds, visible, offset, composer, effectiveChanged)
    }
}
