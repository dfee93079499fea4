/*
 * Handles the to-cart button of the minimum cart size popup: it records AGGRY as the close reason,
 * reports the press with TO_CART, and then sends Exit.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.analytics.MinCartSizeButtonType
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.entity.analytics.ClosedBy

internal class CartPopupAction(
    private val isCloseBy: MutableState<ClosedBy>,
    private val effect: (CheckoutEffect) -> Unit
) : () -> Unit {

        override fun invoke() {
            isCloseBy.value = ClosedBy.AGGRY
            effect(CheckoutEffect.Analytics.PopupLowerMinCartSizePressed(
                MinCartSizeButtonType.TO_CART
            ))
            // Exit is sent after the analytics effect, so the press is reported first.
            effect(CheckoutEffect.Navigation.Exit)
        }
    }
