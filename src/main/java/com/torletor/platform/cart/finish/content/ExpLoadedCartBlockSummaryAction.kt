/*
 * Runs immediately: it dismisses first, then opens the sheet and requests the summary price.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

private fun ExpLoadedCartBlockSummaryAction(
    onDismiss: () -> Unit,
    onEvent: (CartFinishEffect) -> Unit
) {
    onDismiss()
    onEvent(CartFinishEffect.BottomSheet.State(true))
    onEvent(CartFinishEffect.BottomSheet.ShowSummaryPrice)
}
