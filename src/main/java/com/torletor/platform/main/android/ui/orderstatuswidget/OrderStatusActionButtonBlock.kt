/*
 * Re-invokes OrderStatusActionButton with the captured modifier, label and action each time
 * Compose supplies a Composer.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class OrderStatusActionButtonBlock(
    private val  modifier: Modifier,
    private val  label: String,
    private val  action: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // p2 is ignored, and updateChangedFlags(1) sets only the force bit, so the button
        // re-executes instead of skipping.
        OrderStatusActionButton(
            modifier,
            label,
            action,
            p1,
            updateChangedFlags(1),
        )
    }

}
