/*
 * No-op callable for places that need a () -> Unit action.
 */
package com.torletor.platform.cart.checkout.content

class EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
