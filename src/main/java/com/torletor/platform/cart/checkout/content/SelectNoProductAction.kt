/*
 * Wraps the selected position in a select-no-product effect and passes it to the callback without
 * checking its range.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

private class SelectNoProductAction(
    private val function: (CheckoutEffect) -> Unit,
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        function(CheckoutEffect.NoProduct.SelectNoProduct(position))
    }
}
