/*
 * Passes the chosen position and period, either of which may be null, unchanged into a no-product
 * apply effect.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

private class NoProductApplyAction(
    private val function: (CheckoutEffect) -> Unit,
) : Function2<Int?, Int?, Unit> {
    override fun invoke(position: Int?, period: Int?) {
        function(CheckoutEffect.NoProduct.Apply(position, period))
    }
}
