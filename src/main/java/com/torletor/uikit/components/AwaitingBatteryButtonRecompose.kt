/*
 * Replays one AwaitingBatteryButton call on a BatteryButtons instance, using the arguments
 * captured at construction, so a Composer can run it again later.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Calls AwaitingBatteryButton again when its recompose scope restarts.
class AwaitingBatteryButtonRecompose(
    val buttons: BatteryButtons,
    val modifier: Modifier,
    val quantityAvailable: String?,
    val priceAmount: String?,
    val onClickIcon: (() -> Unit)?,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Setting bit 0 of the saved flags marks the call as forced, so it recomposes instead of
        // skipping. The changed argument of invoke is not used.
        buttons.AwaitingBatteryButton(
            modifier,
            quantityAvailable,
            priceAmount,
            onClickIcon,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
