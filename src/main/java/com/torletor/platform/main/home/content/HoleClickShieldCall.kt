/*
 * Re-runs HoleClickShield with the captured rect and shadow-visibility State. Bit 0 is set on the
 * stored change flags to force execution, and the callee reads the State's current value.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect

private class HoleClickShieldCall(
    private val rect: Rect,
    private val shadowVisible: State<Boolean>,
    private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val effectiveChanged = updateChangedFlags(changedFlags or 0b0001)
        HoleClickShield(rect, shadowVisible, composer, effectiveChanged)
    }
}
