/*
 * Re-runs SingleCardViewedEffect for one card and its viewed callback. It passes the original
 * changed mask with the force bit set, so the effect call executes again instead of being skipped.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class OrderStatusSingleCardViewedBlock(
    private val  state: OrderStatusCardViewState,
    private val  onCardViewed: (String) -> Unit,
    private val  changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        SingleCardViewedEffect(
            state,
            onCardViewed,
            p1,
            updateChangedFlags(changed or 1),
        )
    }

}
