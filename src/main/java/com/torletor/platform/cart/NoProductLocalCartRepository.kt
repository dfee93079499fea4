/*
 * Stores the missing-product action chosen for the local cart.
 */
package com.torletor.platform.cart

interface NoProductLocalCartRepository {
    fun setNoProductAction(noProductAction: NoProductAction)
    fun noProductAction(): NoProductAction?
}
