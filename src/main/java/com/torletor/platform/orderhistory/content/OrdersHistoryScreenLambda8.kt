/*
 * Wraps a visibility flag in a receipts-sheet state effect and forwards it; for example, false
 * becomes State(false).
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OverlayEffect

internal class OrdersHistoryScreenLambda8(
    private val onReceiptsState: (OverlayEffect.ReceiptsBottomSheet) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        onReceiptsState(OverlayEffect.ReceiptsBottomSheet.State(visible))
    }
}
