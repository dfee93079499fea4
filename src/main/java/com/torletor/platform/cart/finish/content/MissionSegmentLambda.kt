/*
 * Recompose callback that calls MissionSegment again with the captured modifier, tab, flag and
 * click function.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.finish.CartFinishViewState.CartMissionTab

class MissionSegmentLambda(
    val modifier: Modifier,
    val tab: CartMissionTab,
    val showRowWithMission: Boolean,
    val function: Function0<Unit>,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get bit 1 set before updateChangedFlags, so a stored 6 becomes 7.
        MissionSegment(modifier, tab, showRowWithMission, function, composer, updateChangedFlags(this.changed or 1))
    }
}
