/*
 * Replays one BatterySecondaryButton call, with isEnabled and onClick captured at construction.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Calls BatterySecondaryButton again when its recompose scope restarts.
class BatterySecondaryButtonRecompose(
    val buttons: BatteryButtons,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Arguments go in the order flags, composer, onClick, isEnabled, unlike the neighbouring
        // replay classes, where the composer and flags come last.
        buttons.BatterySecondaryButton(
            updateChangedFlags(changedFlags or 1),
            composer,
            onClick,
            isEnabled,
        )
    }
}
