/*
 * Builds an offset that moves content up by half of the tracked int state, with no horizontal
 * shift.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class CenteredIntOffset(
    private val offset: MutableIntState
) : (Density) -> IntOffset {
    /**
     * The state is read on each call, so the offset follows its latest value; 120 gives (0, -60),
     * and 7 gives -3 because integer division truncates toward zero.
     */
    override fun invoke(density: Density): IntOffset {
        // Vertical shift only: half of the tracked value, upwards.
        return IntOffset(
            x = 0,
            y = -offset.intValue / 2
        )
    }
}
