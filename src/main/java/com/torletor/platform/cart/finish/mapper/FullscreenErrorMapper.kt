/*
 * Picks the single fullscreen error for the cart-finish screen, or null. A delivery-mode error is
 * looked at first, but only in `CartMode.Cart`, and it retries with `DELIVERY_MODE`. If that
 * yields nothing, `state.error` is used with `CART_LOOKUP`. Both paths need a non-blank title and
 * subtitle from the formatter.
 */
package com.torletor.platform.cart.finish.mapper

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.finish.CartFinishViewState.FullScreenError
import com.torletor.platform.cart.finish.CartFinishViewState.RetryAction.CART_LOOKUP
import com.torletor.platform.cart.finish.CartFinishViewState.RetryAction.DELIVERY_MODE
import com.torletor.platform.cart.finish.mvi.CartFinishState

class FullscreenErrorMapper(
    private val cartErrorTextFormatter: CartErrorTextFormatter,
) : (CartFinishState) -> FullScreenError? {

    override fun invoke(state: CartFinishState): FullScreenError? {
        // This is a `var` because the fallback below may assign it.
        var fullScreenError = if (state.cartMode is CartMode.Cart) {
            state.deliveryModeError
                ?.let { error ->
                    val deliveryModeLoading = state.isAddressLoading
                    val title = cartErrorTextFormatter.getFullscreenErrorTitle(error)
                    val subtitle = cartErrorTextFormatter.getFullscreenErrorSubtitle(error)

                    // A blank title or subtitle discards this error so that the general error can
                    // still be shown.
                    if (title.isNotBlank() && subtitle.isNotBlank()) {
                        FullScreenError(
                            isLoad = deliveryModeLoading,
                            title = title,
                            subtitle = subtitle,
                            retryAction = DELIVERY_MODE,
                        )
                    } else {
                        null
                    }
                }
        } else {
            null
        }

        // Also reached when a delivery error exists but formats blank. For example, in Cart mode
        // with a blank delivery text and a non-null `state.error`, the result is a `CART_LOOKUP`
        // error.
        if (fullScreenError == null) {
            val error = state.error ?: return null
            // The loading flag follows the retry action: here it is cart loading, above it is
            // address loading.
            val cartLoading = state.cartState.isLoading
            val title = cartErrorTextFormatter.getFullscreenErrorTitle(error)
            val subtitle = cartErrorTextFormatter.getFullscreenErrorSubtitle(error)

            if (title.isNotBlank() && subtitle.isNotBlank()) {
                fullScreenError = FullScreenError(
                    isLoad = cartLoading,
                    title = title,
                    subtitle = subtitle,
                    retryAction = CART_LOOKUP,
                )
            }
        }

        return fullScreenError
    }
}
