/*
 * Re-invokes OrderStatusCloseButton with the captured modifier and click handler whenever Compose
 * supplies a Composer.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class OrderStatusCloseButtonBlock(
    private val  modifier: Modifier,
    private val  onClick: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // This callee takes the flags and the Composer before the modifier and handler. The 1
        // forces re-execution, and p2 is ignored.
        OrderStatusCloseButton(
            updateChangedFlags(1),
            p1,
            modifier,
            onClick,
        )
    }

}
