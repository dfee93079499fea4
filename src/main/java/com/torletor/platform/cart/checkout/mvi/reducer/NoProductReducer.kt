/*
 * Maps no-product effects onto a new checkout state. Apply commits an action and closes the bottom
 * sheet, while SelectNoProduct only records the tentative choice.
 */
package com.torletor.platform.cart.checkout.mvi.reducer

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal object NoProductReducer : (CheckoutEffect.NoProduct, CheckoutState) -> CheckoutState {
    /**
     * Both branches look up the action by id in noProductActions, and an id with no match stores
     * null.
     */
    override fun invoke(product: CheckoutEffect.NoProduct, state: CheckoutState): CheckoutState = when (product) {
        is CheckoutEffect.NoProduct.Apply -> state.copy(
            noProductAction = state.noProductActions.find { it.id == product.newActionId },
            isShowBottomSheet = false
        )
        is CheckoutEffect.NoProduct.SelectNoProduct -> state.copy(
            noProductSelectedAction = state.noProductActions.find { it.id == product.selectedId }
        )
    }
}
