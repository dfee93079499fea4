/*
 * Guards a sticky-block button click against a list that is still scrolling.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class StickyBlockButtonClickAction(
 private val listState: LazyListState,
 private val onAction: () -> Unit,
 private val onEffect: (CartFinishEffect) -> Unit,
) {

 operator fun invoke() {
  // Clicks are ignored while the list is still scrolling
  if (!listState.isScrollInProgress) {
   // When the click is accepted, the caller's action runs before the StickyBlockButtonClick effect
   // is emitted, both within this call.
   onAction()
   onEffect(CartFinishEffect.StickyBlockButtonClick)
  }
 }
}
