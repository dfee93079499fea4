/*
 * Returns a lambda that reports a coupon-view press to analytics. isLocked is true only when
 * promoEnd equals Locked, and applyFlag mirrors promocode.isActivated.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

private fun ExpLoadedCartBlockViewCouponPressedCallback(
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
