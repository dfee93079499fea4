/*
 * Replays one AwaitingIconBatteryButton call with the painters, modifier and click handler
 * captured when the object was built, so every invoke draws with the same stored values.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Calls AwaitingIconBatteryButton again when its recompose scope restarts.
class AwaitingIconBatteryButtonRecompose(
    val buttons: BatteryButtons,
    val painters: BatteryButtons.Painters,
    val modifier: Modifier,
    val onClick: (() -> Unit)?,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The force bit is OR-ed into the saved flags before they are passed on; onClick may be
        // null and is forwarded as is.
        buttons.AwaitingIconBatteryButton(
            painters,
            modifier,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
