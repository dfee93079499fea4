/*
 * Handles a coupon tap by sending three effects in order: open the bottom sheet, record the coupon
 * analytics event, then show the promo sheet with null.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class ScrollableBlockCouponLambda(private val onEvent: Function1<CartFinishEffect, Unit>) : Function0<Unit> {
  override fun invoke() {
    onEvent.invoke(CartFinishEffect.BottomSheet.State(true))
    onEvent.invoke(CartFinishEffect.Analytics.CouponPressed)
    onEvent.invoke(CartFinishEffect.BottomSheet.ShowPromo(null))
  }
}
