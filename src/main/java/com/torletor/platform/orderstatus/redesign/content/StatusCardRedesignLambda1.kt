/*
 * Re-runs StatusCardRedesign with the card arguments it captured, on the Composer it is called
 * with.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.StatusCardViewState

class StatusCardRedesignLambda1(
    val modifier: Modifier,
    val state: StatusCardViewState,
    val onEffect: (OrderStatusEffect) -> Unit,
    val qrCodeModifier: Modifier,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is not used. The captured changed value, with its lowest bit set, goes
     * through updateChangedFlags instead.
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        StatusCardRedesign(
            modifier,
            state,
            onEffect,
            qrCodeModifier,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
