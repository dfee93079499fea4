/*
 * Carries out a pending request to focus the promo field only when no promo load is running, then
 * clears the pending flag.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.PromoLoadingState

private suspend fun requestPromoFocus(
    viewState: CartFinishViewState,
    pendingInlinePromoFocus: MutableState<Boolean>,
    promoFocusRequester: FocusRequester,
) {
    if (!pendingInlinePromoFocus.value) {
        return
    }

    when {
        // An already activated promocode drops the request without moving focus.
        viewState.promocode.isActivated -> pendingInlinePromoFocus.value = false
        // During loading the flag stays set, so a later call can try again.
        viewState.promoLoadingState != PromoLoadingState.NONE -> return
        else -> {
            // Waits for the next frame before asking for focus.
            withFrameNanos { }
            // A failure from requestFocus is caught, and the flag is still cleared afterwards.
            runCatching { promoFocusRequester.requestFocus() }
            pendingInlinePromoFocus.value = false
        }
    }
}
