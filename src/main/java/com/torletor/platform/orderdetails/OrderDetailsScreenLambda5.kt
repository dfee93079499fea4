/*
 * Back action for the screen: each call sends CartCommand.Back to the view model's router.
 */
package com.torletor.platform.orderdetails

import com.torletor.platform.cart.CartCommand

class OrderDetailsScreenLambda5(
    private val model: OrderDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        model.router.navigate(CartCommand.Back)
    }
}
