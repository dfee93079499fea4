/*
 * Click handler that sends ShowAboutEditOrder through onEvent to open the about-edit-order bottom
 * sheet.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class ScrollableBlockShowAboutEditLambda(private val onEvent: Function1<CartFinishEffect, Unit>) : Function0<Unit> {
  public override fun invoke() {
    onEvent.invoke(CartFinishEffect.BottomSheet.ShowAboutEditOrder)
  }
}
