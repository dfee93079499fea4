/*
 * Click handler that runs the supplied action, then emits a bottom-sheet open state followed by a
 * summary-price effect.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class BottomSheetOpenAction(
 private val onAction: () -> Unit,
 private val onEffect: (CartFinishEffect) -> Unit,
) {

 operator fun invoke() {
  onAction()
  onEffect(CartFinishEffect.BottomSheet.State(true))
  onEffect(CartFinishEffect.BottomSheet.ShowSummaryPrice)
 }
}
