/*
 * Item content for the cart tabs: on each pass it chooses between the missions tabs and the
 * delivery tab.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class ScrollableBlockTabsLambda(private val state: CartFinishViewState, private val onEvent: Function1<CartFinishEffect, Unit>) : Function3<LazyItemScope, Composer, Int, Unit> {
  public override operator fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    // This is the usual Compose skip check: the body runs unless the flags report unchanged
    // parameters and no forced pass.
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
      val expCartSwitchReceivingMethod: Boolean = state.expCartSwitchReceivingMethod
      val missionsViewState = state.missionsViewState
      // The missions tabs need both the experiment flag and a non-null missionsViewState; if
      // either is missing, the delivery tab is shown with the selected address.
      if (expCartSwitchReceivingMethod && missionsViewState != null) {
        // Each branch has its own replace group, so switching branches replaces the old content's
        // slots instead of reusing them.
        composer.startReplaceGroup(929899391)
        CartMissionsTabsNew(onEvent, state, missionsViewState, composer, 0)
        composer.endReplaceGroup()
      }
      else {
        composer.startReplaceGroup(930168750)
        DeliveryTabFinish(onEvent, state.cartViewState.tabSelectedAddress, composer, 0)
        composer.endReplaceGroup()
      }
    }
    else {
      composer.skipToGroupEnd()
    }
  }
}
