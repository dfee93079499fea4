/*
 * Replays one CompactActiveBatteryButton call with its nine captured arguments, so each invoke
 * gets the same title, quantity, enabled state, click handlers, modifier, painters and shelf flag.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Calls CompactActiveBatteryButton again when its recompose scope restarts.
class CompactActiveBatteryButtonRecompose(
    val buttons: BatteryButtons,
    val title: String,
    val quantityAvailable: String?,
    val enabled: Boolean,
    val hasStampsWarning: Boolean,
    val onLeftClick: (() -> Unit)?,
    val onRightLongClick: (() -> Unit)?,
    val modifier: Modifier,
    val painters: BatteryButtons.Painters,
    val awaitingCheckOnShelf: Boolean,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // quantityAvailable and both click handlers may be null and are forwarded unchanged. Bit 0
        // in the flags forces the restarted call to run.
        buttons.CompactActiveBatteryButton(
            title,
            quantityAvailable,
            enabled,
            hasStampsWarning,
            onLeftClick,
            onRightLongClick,
            modifier,
            painters,
            awaitingCheckOnShelf,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
