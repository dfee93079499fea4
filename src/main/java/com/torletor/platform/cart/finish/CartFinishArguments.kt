/*
 * Holds the optional promocode, shared cart and repeat-order inputs for cart finish.
 */
package com.torletor.platform.cart.finish

data class CartFinishArguments(
    val promocode: String?,
    val shareCartId: String?,
    val shareCartSource: String?,
    val orderIdForRepeat: String?
)
