/*
 * Returns a lambda that emits ViewCouponPressed analytics. It reads the lock state and the
 * activation flag from the captured state each time it is invoked.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

private fun ExpLoadedCartBlockViewCouponPressedHandler(
    state: CartFinishViewState,
    onEvent: (CartFinishEffect) -> Unit
) = {
    onEvent(
        CartFinishEffect.Analytics.ViewCouponPressed(
            isLocked = state.promoAndPointsViewState.promoViewState.promoEnd == PromoViewState.PromoEnd.Locked,
            applyFlag = state.promocode.isActivated
        )
    )
}
