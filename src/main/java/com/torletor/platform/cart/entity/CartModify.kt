/*
 * Wraps an optional cart that defaults to null, so CartModify() carries none.
 */
package com.torletor.platform.cart.entity

data class CartModify(
    val cart: Cart? = null,
)
