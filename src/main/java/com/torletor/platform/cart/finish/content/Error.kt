/*
 * Shows a full-screen error for the cart-finish screen when an error state is present, and nothing
 * when it is null. The error screen's button posts a retry effect to the caller's `postEffect`,
 * picking the effect from the error's retry action. The box fills the screen with the primary
 * background, so it covers what was drawn beneath it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors

@Composable
fun FullscreenErrorState(
    errorViewState: CartFinishViewState.FullScreenError?,
    postEffect: (CartFinishEffect) -> Unit
) {
    errorViewState?.let { error ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            ErrorScreen(
                title = error.title,
                subtitle = error.subtitle,
                buttonText = stringResource(id = R.string.lp_cart_update),
                onAction = remember(error) {
                    {
                        when (error.retryAction) {
                            // Both cart retry actions restart the cart lookup load, so the same
                            // effect is posted for either.
                            CartFinishViewState.RetryAction.CART_RELOAD,
                            CartFinishViewState.RetryAction.CART_LOOKUP -> {
                                postEffect(CartFinishEffect.Cart.CartLookupLoad.Start())
                            }
                            // Address and delivery-mode errors both retry by restarting the
                            // address load.
                            CartFinishViewState.RetryAction.ADDRESS_RELOAD,
                            CartFinishViewState.RetryAction.DELIVERY_MODE -> {
                                postEffect(CartFinishEffect.LoadAddress.Start())
                            }
                        }
                    }
                },
                isLoading = error.isLoad
            )
        }
    }
}
