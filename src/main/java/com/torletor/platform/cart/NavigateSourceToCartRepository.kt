/*
 * Holds the source a navigation to the cart came from.
 */
package com.torletor.platform.cart

interface NavigateSourceToCartRepository {
    var source: CartFinishSource?
}
