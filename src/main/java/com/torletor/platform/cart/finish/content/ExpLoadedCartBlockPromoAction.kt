/*
 * Chooses how the promo entry opens, based on state.expCartRedesignPromocode.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

private fun ExpLoadedCartBlockPromoAction(
    state: CartFinishViewState,
    onEvent: (CartFinishEffect) -> Unit,
    isPromocodeSheetShown: MutableState<Boolean>,
    isPromocodeInputShown: MutableState<Boolean>
) = {
    if (state.expCartRedesignPromocode) {
        // Only local Compose state changes on this path, and no effect or analytics event is
        // emitted.
        isPromocodeSheetShown.value = true
        isPromocodeInputShown.value = true
    } else {
        // Emits in order: sheet open, coupon analytics, then ShowPromo with no preselected promo.
        onEvent(CartFinishEffect.BottomSheet.State(true))
        onEvent(CartFinishEffect.Analytics.CouponPressed)
        onEvent(
            CartFinishEffect.BottomSheet.ShowPromo(
                promo = null
            )
        )
    }
}
