/*
 * Item content for the in-stock goods header: renders CartBlockHeaderRow with the state's total
 * text, the details-button flag and a click handler that sends the details event.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class ScrollableBlockInStockHeaderLambda(private val state: CartViewState, private val onEvent: Function1<CartFinishEffect, Unit>) : Function3<LazyItemScope, Composer, Int, Unit> {
  public override operator fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    // This is the usual Compose skip check: the body runs unless the flags report unchanged
    // parameters and no forced pass, otherwise skipToGroupEnd keeps the previous output.
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
      val text = state.inStockTotalGoodsText.invoke(composer, 0)
      val hasDetailsButton: Boolean = state.hasDetailsButton
      val onEventChanged: Boolean = composer.changed(onEvent)
      // The click lambda is kept in the composer slot and rebuilt only when onEvent changes or the
      // slot is still empty.
      var onDetailsClick: Any? = composer.rememberedValue()
      if (onEventChanged || onDetailsClick === Composer.Empty) {
        onDetailsClick = ScrollableBlockInStockDetailsLambda(onEvent)
        composer.updateRememberedValue(onDetailsClick)
      }
      CartBlockHeaderRow(text, hasDetailsButton, onDetailsClick as Function0<Unit>, null, composer, 0, 8)
    }
    else {
      composer.skipToGroupEnd()
    }
  }
}
