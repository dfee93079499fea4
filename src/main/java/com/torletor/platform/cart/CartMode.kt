package com.torletor.platform.cart

/**
 * Null falls back to CartMode.Cart(false); a non-null mode is returned unchanged.
 */
fun CartMode?.orDefault(): CartMode {
    return this ?: CartMode.Cart(false)
}
