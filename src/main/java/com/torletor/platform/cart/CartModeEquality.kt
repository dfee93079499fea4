package com.torletor.platform.cart

/**
 * Equality predicate for cart modes: any two [CartMode.Cart] modes are equal,
 * two [CartMode.EditOrder] modes are equal when their [CartMode.EditOrder.orderId] match.
 */
class CartModeEquality : (CartMode, CartMode) -> Boolean {
    override operator fun invoke(a: CartMode, b: CartMode): Boolean {
        return when {
            // Any arguments a Cart was built with are ignored, so two carts always compare equal.
            a is CartMode.Cart && b is CartMode.Cart -> true
            a is CartMode.EditOrder && b is CartMode.EditOrder -> a.orderId == b.orderId
            else -> false
        }
    }
}
